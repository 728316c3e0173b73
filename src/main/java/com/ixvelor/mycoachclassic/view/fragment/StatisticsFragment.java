/*
 * Shows the user's team players and opens statistics for the one picked, with loading and error
 * states driven by RxJava streams from StatisticsViewModel. The view model is created in onCreate,
 * the list view is found in onViewCreated, and setupPlayerSelection wires listeners and
 * subscriptions in onActivityCreated. When featureStatsParams is injected, picking a player stores
 * it in playerClicked and opens a category dialog. The dialog's result code in onActivityResult
 * then starts either the training or the game statistics activity, with the team and that player
 * attached. Without those params, picking a player goes straight to the navigator's player
 * statistics screen.
 */
package com.ixvelor.mycoachclassic.view.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.ViewModelProviders;

import com.ixvelor.mycoachclassic.R;
import com.ixvelor.mycoachclassic.di.featureParams.FeatureStatParams;
import com.ixvelor.mycoachclassic.di.qualifiers.FeatureStatsV2;
import com.ixvelor.mycoachclassic.view.fragment.model.StatisticsViewModel;
import com.ixvelor.mycoachclassic.view.listener.OnPlayerSelectedListener;
import com.ixvelor.mycoachclassic.view.widget.PlayerSelectableListView_;
import com.ixvelor.sdk.core.view.ErrorView;
import com.ixvelor.sdk.core.view.LoadView;
import com.ixvelor.sdk.model.local.entities.java.Player;
import com.ixvelor.sdk.stats.activities.StatsGameActivity;
import com.ixvelor.sdk.stats.activities.StatsTrainingActivity;
import com.ixvelor.sdk.stats.dialogs.StatsCategorySelectionDialog;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class StatisticsFragment extends AbstractClassicFragment implements ErrorView, LoadView {

    /**
     * Sent with the dialog through setTargetFragment; onActivityResult handles only this code and
     * passes every other code to super.
     */
    public static final int DIALOG_ACTION_REQUEST_CODE = 115;

    public StatisticsViewModel viewModel;

    public PlayerSelectableListView_ playerSelectableListView;

    /**
     * Nullable injection: its presence alone decides which selection listener setupPlayerSelection
     * installs.
     */
    @Inject
    @Nullable
    @FeatureStatsV2
    public FeatureStatParams featureStatsParams;

    /**
     * Written by playerListClickListener and read back in onActivityResult once the dialog
     * returns, so it connects the two calls.
     */
    public Player playerClicked;

    @Override
    public String getTitle() {
        return getString(R.string.menu_statistics);
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public void showLoading() {
        playerSelectableListView.showLoading();
    }

    @Override
    public void hideLoading() {
        playerSelectableListView.hideLoading();
    }

    @Override
    public void showLoadingError() {
        showErrorMessage(R.string.statistics_error_while_loading_statistics, R.string.generic_retry, v -> refreshPlayers());
    }

    @Override
    public void refreshPlayers() {

        // The loading indicator appears on subscribe and is hidden on completion, on error or when
        // the subscription is disposed, so it does not stay on screen if the fragment goes away
        // mid-refresh.
        addDisposable(viewModel.refreshSelectedTeamPlayers()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe(disposable -> showLoading())
                .doOnComplete(this::hideLoading)
                .doOnError(t -> {
                    hideLoading();
                    showLoadingError();
                    errorManager.handleError(t);
                })
                .doOnDispose(this::hideLoading)
                // The error is shown and handled by doOnError above.
                .subscribe(() -> { }, t -> { })
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this, fragmentViewModelFactory).get(StatisticsViewModel.class);
        trackScreen(getString(R.string.tracking_screen_statistics_team));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_players, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        playerSelectableListView = view.findViewById(R.id.playerSelectableListView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupPlayerSelection();
    }

    public void setupPlayerSelection() {
        // Calls go through getNavigator() each time, so that navigator must be available before
        // this runs.
        playerSelectableListView.setOnCreatePlayerPressedListener(getNavigator()::showPlayerCreationFragment);
        if (featureStatsParams != null) {
            playerSelectableListView.setOnPlayerSelectedListener(playerListClickListener);
        } else {
            playerSelectableListView.setOnPlayerSelectedListener(getNavigator()::showPlayerStatisticsFragment);
        }
        // A manual refresh first clears the view model's cache and only then reloads, so the
        // reload cannot be served stale data.
        playerSelectableListView.setOnRefreshListener(() -> addDisposable(viewModel.clearCache()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(this::refreshPlayers, errorManager::handleError)));

        // Every player list this stream emits is pushed to the list view.
        addDisposable(viewModel.getSelectedTeamPlayers()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(this::displayPlayers, errorManager::handleError));

        // Loads the team that onActivityResult later reads through getTeamOfUser; until it
        // finishes, a dialog result launches nothing.
        addDisposable(viewModel.loadTeamOfUser()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(() -> { }, errorManager::handleError));

    }

    /**
     * Installed only when featureStatsParams is non-null, which is what makes reading
     * isGameStatEnabled here possible.
     */
    public OnPlayerSelectedListener playerListClickListener = player -> {

        playerClicked = player;

        Point screenWidthAndHeight = getScreenWidthAndHeight();

        // The dialog is sized at 80% of the screen in each direction; on a 1080x1920 screen, for
        // example, that is 864x1536 after truncation to int.
        StatsCategorySelectionDialog dialog = StatsCategorySelectionDialog
                .newInstance((int) (screenWidthAndHeight.x * 0.8),
                        (int) (screenWidthAndHeight.y * 0.8), 0, featureStatsParams.isGameStatEnabled);
        dialog.setTargetFragment(StatisticsFragment.this, DIALOG_ACTION_REQUEST_CODE);
        dialog.show(requireFragmentManager(), null);
    };

    private Point getScreenWidthAndHeight() {
        Display dis = requireActivity().getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        dis.getSize(outPoint);
        return outPoint;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent = null;
        ActivityOptionsCompat options = null;
        if (requestCode == DIALOG_ACTION_REQUEST_CODE) {

            // Result 0 opens training statistics and 1 opens game statistics; any other result,
            // such as a dismissed dialog, returns without launching anything.
            switch (resultCode) {
                case 0: {
                    intent = new Intent(requireContext(), StatsTrainingActivity.class);
                    break;
                }

                case 1: {
                    intent = new Intent(requireContext(), StatsGameActivity.class);
                    break;
                }

                default:
                    return;
            }

            // Nothing launches unless both the team and the clicked player are known; the extras
            // are wrapped with Parceler, using keys the statistics activities read.
            if (viewModel.getTeamOfUser() != null && playerClicked != null) {
                intent.putExtra("StatsActivityArgTeam", Parcels.wrap(viewModel.getTeamOfUser()));
                intent.putExtra("StatsActivityArgPlayer", Parcels.wrap(playerClicked));
                options = ActivityOptionsCompat.makeCustomAnimation(requireContext(), android.R.anim.fade_in,
                        android.R.anim.fade_out);
                startActivity(intent, options.toBundle());
            }


        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void displayPlayers(@NonNull List<Player> players) {
        playerSelectableListView.setPlayers(players);
    }
}
