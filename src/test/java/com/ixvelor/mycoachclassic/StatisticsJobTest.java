/*
 * Robolectric tests drive the launcher's players screen against a StandInServer that is reset
 * before every test. They cover loading the team and its players, a click on a player opening a
 * category dialog that starts the training or game statistics, pull-to-refresh, and retry after a
 * failed first load. start() must run first, because it builds MainActivity and caches the
 * StatisticsFragment and the RecyclerView that the other helpers read. Waits go through
 * StandIn.waitUntil with conditions that call names(), and names() pumps the main looper, so
 * posted UI work keeps running while the server answers.
 */
package com.ixvelor.mycoachclassic;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvelor.mycoachclassic.di.featureParams.FeatureStatParams;
import com.ixvelor.mycoachclassic.view.activity.MainActivity;
import com.ixvelor.mycoachclassic.view.activity.PlayerCreationActivity;
import com.ixvelor.mycoachclassic.view.fragment.StatisticsFragment;
import com.ixvelor.sdk.model.local.entities.java.Player;
import com.ixvelor.sdk.model.local.entities.java.Team;
import com.ixvelor.sdk.stats.activities.StatsGameActivity;
import com.ixvelor.sdk.stats.activities.StatsTrainingActivity;
import com.ixvelor.sdk.stats.dialogs.StatsCategorySelectionDialog;
import com.ixvelor.standin.StandInServer;
import com.ixvelor.test.StandIn;

import io.reactivex.Maybe;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StatisticsJobTest {
    /**
     * These are the row names in screen order. Row 0, Ines Costa, is player-5 and row 1, Amara
     * Diallo, is player-1, as the click tests assert, so the list is not in id order.
     */
    private static final List<String> SAMPLE = asList("Ines Costa", "Amara Diallo", "Yara Haddad", "Noah Keller", "Lucas Martin");
    private StandInServer server;
    private MainActivity activity;
    private StatisticsFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        // A fresh server per test keeps data edits, failures and request logs from leaking between
        // tests; the retry test stops this one and resets again.
        server = StandIn.reset();
    }

    @Test
    public void launcherListsTheTeamAndAClickedPlayerOpensItsTrainingStats() throws Exception {
        start();
        // The test waits for the team as well as the rows, because the stats intent carries the
        // team and a click that comes before it loads would open nothing to compare.
        StandIn.waitUntil(() -> names().equals(SAMPLE) && fragment.viewModel.getTeamOfUser() != null);
        assertTrue(progressGone());
        list.getChildAt(1).performClick();
        StatsCategorySelectionDialog dialog = dialog();
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        // The dialog window takes 80% of the screen on each axis, truncated by the int cast; a
        // 1080-pixel-wide screen, for example, gives 864.
        assertEquals((int) (screen.x * 0.8), dialog.requireDialog().getWindow().getAttributes().width);
        assertEquals((int) (screen.y * 0.8), dialog.requireDialog().getWindow().getAttributes().height);
        // Item 0 of the category dialog is the training choice.
        choose(dialog, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatsTrainingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Peace FC U13", ((Team) Parcels.unwrap(started.getParcelableExtra("StatsActivityArgTeam"))).getName());
        assertEquals("player-1", ((Player) Parcels.unwrap(started.getParcelableExtra("StatsActivityArgPlayer"))).getId());
        // The captured intent is fed to a real StatsTrainingActivity to check that its subject
        // line joins the team name and the player name with a newline.
        TextView subject = Robolectric.buildActivity(StatsTrainingActivity.class, started).setup().get().findViewById(R.id.tv_stats_subject);
        assertEquals("Peace FC U13\nAmara Diallo", subject.getText().toString());
    }

    @Test
    public void gameChoiceDismissAndCreatePlayerEachOpenTheirScreenOrNothing() throws Exception {
        start();
        StandIn.waitUntil(() -> names().equals(SAMPLE) && fragment.viewModel.getTeamOfUser() != null);
        // With this flag object in place, item 1 of the dialog opens StatsGameActivity.
        fragment.featureStatsParams = new FeatureStatParams(true);
        list.getChildAt(0).performClick();
        choose(dialog(), 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatsGameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("player-5", ((Player) Parcels.unwrap(started.getParcelableExtra("StatsActivityArgPlayer"))).getId());
        list.getChildAt(0).performClick();
        // Cancelling the dialog instead of choosing must start nothing. getNextStartedActivity
        // removes what it returns, so the game intent read above is already gone and null means
        // nothing new was started.
        dialog().requireDialog().cancel();
        pump();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.buttonCreatePlayer).performClick();
        assertEquals(PlayerCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshClearsTheCacheAndReloadsAndAnEmptyAnswerEmptiesTheList() throws Exception {
        start();
        StandIn.waitUntil(() -> names().equals(SAMPLE) && fragment.viewModel.getTeamOfUser() != null);
        // The JSON is edited under the same lock the server answers under, so a request never sees
        // a half-written player list.
        synchronized (server.data()) {
            server.data().getAsJsonArray("players").add(new Gson().fromJson(
                    "{\"id\":\"player-6\",\"teamId\":\"team-1\",\"firstName\":\"Zoe\",\"lastName\":\"Abara\"}", JsonObject.class));
        }
        pull();
        // The added player becomes the first of six rows, which shows the refresh fetched fresh
        // data instead of serving the cached list.
        StandIn.waitUntil(() -> names().size() == 6 && names().get(0).equals("Zoe Abara") && progressGone());
        // The DAO read runs on the io scheduler and blocks for its result; Maybe.fromCallable
        // completes empty when the callable returns null, so null here means the refresh removed
        // the cached team.
        assertNull(Maybe.fromCallable(() -> StandIn.component().coreDatabase().teamDao().get("team-1"))
                .subscribeOn(Schedulers.io()).blockingGet());
        synchronized (server.data()) {
            server.data().add("players", new JsonArray());
        }
        pull();
        // Three player requests means launch, first pull and second pull. Waiting for the third
        // one and for the progress bar to hide makes sure the empty answer was handled before the
        // list is checked.
        StandIn.waitUntil(() -> server.requests().stream().filter(r -> r.equals("GET /product/teams/team-1/players")).count() == 3 && progressGone());
        StandIn.waitUntil(() -> names().isEmpty());
    }

    @Test
    public void serverDownAtLaunchShowsTheErrorAndRetryLoadsThePlayersAndTheTeam() throws Exception {
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        // Errors RxJava cannot deliver are collected here instead of crashing the test, and the
        // list must stay empty. The finally block restores the default handler for later tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The server is stopped before launch, so the first load fails and the error view must
            // appear.
            server.stop();
            start();
            StandIn.waitUntil(() -> find(activity.getWindow().getDecorView(), activity.getString(R.string.statistics_error_while_loading_statistics)) != null);
            assertEquals(0, list.getAdapter().getItemCount());
            assertTrue(progressGone());
            // A new running server is obtained before the retry so the second attempt can succeed.
            server = StandIn.reset();
            find(activity.getWindow().getDecorView(), activity.getString(R.string.generic_retry)).performClick();
            StandIn.waitUntil(() -> names().equals(SAMPLE) && progressGone() && fragment.viewModel.getTeamOfUser() != null);
            list.getChildAt(1).performClick();
            choose(dialog(), 0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(StatsTrainingActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("Peace FC U13", ((Team) Parcels.unwrap(started.getParcelableExtra("StatsActivityArgTeam"))).getName());
            assertEquals(new ArrayList<>(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /**
     * This assumes MainActivity shows StatisticsFragment directly in android.R.id.content;
     * otherwise the cast fails.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (StatisticsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        list = activity.findViewById(R.id.recyclerViewPlayers);
    }

    private boolean progressGone() {
        return activity.findViewById(R.id.progressPlayers).getVisibility() == View.GONE;
    }

    /**
     * The private refresh listener is called through reflection, which fires the same callback a
     * swipe gesture would without simulating touch events.
     */
    private void pull() throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeRefreshPlayers))).onRefresh();
    }

    /**
     * The looper is pumped first so the dialog's fragment transaction has been committed. The
     * first added category dialog is returned, and an AssertionError is thrown when there is none.
     */
    private StatsCategorySelectionDialog dialog() {
        pump();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StatsCategorySelectionDialog && f.isAdded()) return (StatsCategorySelectionDialog) f;
        }
        throw new AssertionError("no category dialog");
    }

    private static void choose(StatsCategorySelectionDialog dialog, int which) {
        ListView items = ((AlertDialog) dialog.requireDialog()).getListView();
        // A row view is built from the adapter and clicked at position `which`, as a tap would,
        // and the looper is then pumped so the resulting startActivity is recorded.
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
        pump();
    }

    /**
     * Only laid-out child rows are read, so the result reflects what is on screen; it is empty
     * while nothing is bound.
     */
    private List<String> names() {
        pump();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvPlayerName)).getText().toString());
        }
        return names;
    }

    /**
     * Depth-first search in child order returns the first TextView whose text equals the given
     * string, or null. contentEquals compares any CharSequence, such as styled text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void pump() {
        // This advances the main looper's clock by 20 ms and runs every task that falls due in
        // that time.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }
}
