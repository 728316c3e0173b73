/*
 * Launcher host. onCreate first asks the application's component for an auth token; without one it
 * starts the login intent and finishes, otherwise HostActivity shows StatisticsFragment and an
 * app-update check starts. The check is an Rx Maybe observed on the main thread, kept in a field
 * so onDestroy can dispose it. As the fragments' Navigator, the activity answers navigation
 * requests by starting PlayerCreationActivity or StatsTrainingActivity.
 */
package com.ixvelor.mycoachclassic.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvelor.mycoachclassic.application.ClassicApplication;
import com.ixvelor.mycoachclassic.di.AppComponent;
import com.ixvelor.mycoachclassic.view.fragment.AbstractClassicFragment;
import com.ixvelor.mycoachclassic.view.fragment.StatisticsFragment;
import com.ixvelor.sdk.core.helpers.authentication.AuthenticationManager;
import com.ixvelor.sdk.model.local.entities.java.Player;
import com.ixvelor.sdk.parse.appupdate.AppUpdateDialog;
import com.ixvelor.sdk.stats.activities.StatsTrainingActivity;

import org.parceler.Parcels;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Launcher: shows the team statistics, navigates for them, and asks at start whether this version
 * must or may be updated.
 */
public class MainActivity extends HostActivity implements AbstractClassicFragment.Navigator {

    private Disposable appUpdateCheck;

    @Override
    protected Fragment createFragment() {
        return new StatisticsFragment();
    }

    /**
     * Without a signed-in account the login screen opens instead.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppComponent component = ((ClassicApplication) getApplication()).getComponent();
        AuthenticationManager authenticationManager = component.authenticationManager();
        if (authenticationManager.getAuthToken() == null) {
            startActivity(authenticationManager.getLoginIntent());
            // finish() runs before super.onCreate, so HostActivity sees isFinishing() and skips
            // the fragment transaction.
            finish();
        }
        super.onCreate(savedInstanceState);
        // Returning here also keeps a redirected launch from starting the update check.
        if (isFinishing()) {
            return;
        }
        // A found update shows AppUpdateDialog, an empty Maybe does nothing, and an error is only
        // logged.
        appUpdateCheck = component.parseRx().checkAppUpdate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(update -> AppUpdateDialog.Companion.newInstance(update).show(getSupportFragmentManager(), null),
                        error -> Log.w("MainActivity", "app update check failed", error));
    }

    @Override
    protected void onDestroy() {
        // The field is null when onCreate returned early; disposing stops a late callback from
        // showing a dialog on a destroyed activity.
        if (appUpdateCheck != null) {
            appUpdateCheck.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showPlayerCreationFragment() {
        startActivity(new Intent(this, PlayerCreationActivity.class));
    }

    @Override
    public void showPlayerStatisticsFragment(Player player) {
        // The player is wrapped with Parceler under the literal key "StatsActivityArgPlayer"; the
        // receiving screen has to read the same key.
        startActivity(new Intent(this, StatsTrainingActivity.class).putExtra("StatsActivityArgPlayer", Parcels.wrap(player)));
    }
}
