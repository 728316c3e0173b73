package com.ixvelor.sdk.parse.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixvelor.mycoachclassic.BuildConfig;
import com.ixvelor.mycoachclassic.view.activity.MainActivity;
import com.ixvelor.standin.StandInServer;
import com.ixvelor.test.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobTest {
    private StandInServer server;
    private ActivityController<MainActivity> launcher;

    @Before
    public void setUp() {
        server = StandIn.reset();
        // Set after reset(), so whatever the cache held before cannot hold back this test's first
        // launch from fetching.
        AppUpdateCache.INSTANCE.setLastFetchedAt(minutesAgo(16));
    }

    @Test
    public void hardUpdateBlocksTheLauncherAndOpensTheStoreAndSurvivesRecreation() throws Exception {
        AlertDialog dialog = launchWith("hard");
        assertFalse(updateDialog().isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertStoreOpened();
        // The hard dialog stays up after the store is opened, unlike the soft one, which the same
        // click dismisses.
        assertTrue(dialog.isShowing());
        // Recreation must restore the fragment with its non-cancelable flag, and the request count
        // still at 1 shows it comes back without a second config fetch.
        launcher.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(updateDialog().requireDialog().isShowing());
        assertFalse(updateDialog().isCancelable());
        assertEquals(1, configRequests());
    }

    @Test
    public void softUpdateCanBeCancelledOrInstalled() throws Exception {
        AlertDialog dialog = launchWith("soft");
        assertTrue(updateDialog().isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertStoreOpened();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noUpdateShowsNothingAndTheServerIsAskedAgainOnlyAfter15Minutes() throws Exception {
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        // No dialog appears when the version is in neither list, so the wait is on the cache
        // having been filled by the launch's fetch instead.
        StandIn.waitUntil(AppUpdateCache.INSTANCE::cacheIsStillValid);
        ShadowLooper.idleMainLooper();
        assertNull(findUpdateDialog());
        assertEquals(1, configRequests());
        // 14 minutes is inside the window, so checkAppUpdate answers from the cache with null (no
        // update) and sends no request. At 16 minutes it asks the server again, which makes the
        // count 2.
        AppUpdateCache.INSTANCE.setLastFetchedAt(minutesAgo(14));
        assertNull(StandIn.component().parseRx().checkAppUpdate().blockingGet());
        assertEquals(1, configRequests());
        AppUpdateCache.INSTANCE.setLastFetchedAt(minutesAgo(16));
        assertNull(StandIn.component().parseRx().checkAppUpdate().blockingGet());
        assertEquals(2, configRequests());
    }

    private AlertDialog launchWith(String kind) throws Exception {
        // Locks the same object that StandInServer holds while it answers a request, so this edit
        // of the config array cannot interleave with a config request being served.
        synchronized (server.data()) {
            server.data().getAsJsonObject("parse").getAsJsonObject("config").getAsJsonObject("mycoachpeaceandsport")
                    .getAsJsonArray(kind).add(BuildConfig.VERSION_NAME);
        }
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        // Both conditions are checked because the fragment can be found before its Dialog has been
        // created, and requireDialog would throw in that gap.
        StandIn.waitUntil(() -> findUpdateDialog() != null && findUpdateDialog().getDialog() != null);
        AlertDialog dialog = (AlertDialog) updateDialog().requireDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void assertStoreOpened() {
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity returns the intent started by the click; idling the looper first
        // lets a click handler that was posted, rather than run at once, start it.
        Intent store = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + launcher.get().getPackageName(), store.getDataString());
    }

    private AppUpdateDialog findUpdateDialog() {
        for (Fragment f : launcher.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AppUpdateDialog) return (AppUpdateDialog) f;
        }
        return null;
    }

    private AppUpdateDialog updateDialog() {
        AppUpdateDialog dialog = findUpdateDialog();
        if (dialog == null) throw new AssertionError("no update dialog");
        return dialog;
    }

    private long configRequests() {
        // Counts only Parse config fetches, matched on the "METHOD path" prefix that StandInServer
        // records for each request.
        return server.requests().stream().filter(r -> r.startsWith("GET /parse/config")).count();
    }

    /**
     * Taken from the current clock, so 14 and 16 minutes fall one minute either side of 15
     * whenever the test runs.
     */
    private static Calendar minutesAgo(int minutes) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, -minutes);
        return at;
    }
}
