/*
 * Tests PlayerAdapter in two ways: through MainActivity's player list against the test server, and
 * directly with an anonymous subclass. The first test checks that rows show a name, and an
 * InitialsDrawable avatar once the picture request is made. It also checks that a position shows
 * only when the list view enables it and the player has one. The second checks that each holder
 * inflates its stub layout once however often it is bound, and that updateDataset matches rows by
 * player id.
 */
package com.ixvelor.sdk.corev2.components.list;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.mycoachclassic.R;
import com.ixvelor.mycoachclassic.view.activity.MainActivity;
import com.ixvelor.mycoachclassic.view.widget.PlayerSelectableListView;
import com.ixvelor.sdk.model.common.java.PlayerPosition;
import com.ixvelor.sdk.model.local.entities.java.Player;
import com.ixvelor.standin.StandInServer;
import com.ixvelor.test.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class PlayerAdapterTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.reset();
    }

    @Test
    public void statisticsRowsShowAvatarNameAndPositionOnlyWhenShownAndKnown() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewPlayers);
        // rows advances the main looper so pending loads and layout run before counting; the wait
        // ends once five rows exist.
        StandIn.waitUntil(() -> rows(list) == 5);
        View costa = list.getChildAt(0), diallo = list.getChildAt(1);
        assertEquals("Amara Diallo", ((TextView) diallo.findViewById(R.id.tvPlayerName)).getText().toString());
        // Positions stay hidden until setShowPlayerPosition(true) is called below.
        assertEquals(View.GONE, diallo.findViewById(R.id.tvPosition).getVisibility());
        StandIn.waitUntil(() -> server.requests().contains("GET /product/players/player-1/picture"));
        rows(list);
        // The avatar is checked by class name, so the test does not need a reference to the
        // drawable class.
        assertEquals("InitialsDrawable", ((ImageView) diallo.findViewById(R.id.ivPlayer)).getDrawable().getClass().getSimpleName());
        ((PlayerSelectableListView) activity.findViewById(R.id.playerSelectableListView)).setShowPlayerPosition(true);
        // Another looper pass lets the rows rebind with positions turned on. Row 1's player shows
        // its translated goalkeeper position, while row 0's stays hidden because no position is
        // known for that player.
        rows(list);
        TextView position = list.getChildAt(1).findViewById(R.id.tvPosition);
        assertEquals(View.VISIBLE, position.getVisibility());
        assertEquals(PlayerPosition.GOALKEEPER.translate(activity), position.getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tvPosition).getVisibility());
    }

    @Test
    public void stubInflatesOncePerHolderAndUpdatesMatchRowsById() throws Exception {
        // The subclass supplies only the stub layout and the player fields; getPosition returns
        // null and positions are off, so binding never shows a position.
        PlayerAdapter<Player> adapter = new PlayerAdapter<Player>(asList(player("a"), player("b"), player("c")), server.getUrl()) {
            public Integer getStubLayout() { return R.layout.activity_stats; }
            public boolean getShowPlayerPosition() { return false; }
            public String getPlayerId(Player item) { return item.id; }
            public String getFirstName(Player item) { return item.firstName; }
            public String getLastName(Player item) { return item.lastName; }
            public PlayerPosition getPosition(Player item) { return null; }
        };
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Each new holder is bound twice with different items. Each time, the stub's content
        // (tv_stats_subject) must be present and the view with id layout_stub must be gone, so a
        // second bind neither inflates again nor fails.
        for (int i = 0; i < 2; i++) {
            SimpleAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            adapter.onBindViewHolder(holder, 2);
            assertTrue(holder.itemView.findViewById(R.id.tv_stats_subject) instanceof TextView);
            assertNull(holder.itemView.findViewById(R.id.layout_stub));
        }
        int[] counts = new int[3];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int start, int count) { counts[0] += count; }
            public void onItemRangeRemoved(int start, int count) { counts[1] += count; }
            public void onItemRangeMoved(int from, int to, int count) { counts[2] += count; }
        });
        List<Player> update = asList(player("c"), player("a"), player("d"), player("b"));
        // Java calls the suspend updateDataset through runBlocking, passing the continuation by
        // hand.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> adapter.updateDataset(update, cont));
        assertEquals(update, adapter.getDataset());
        // [a, b, c] becomes [c, a, d, b], matched by id even though the Player objects are new. c
        // moves to the front in one move, d is the only insert and nothing is removed, giving
        // inserted 1, removed 0, moved 1.
        assertEquals("[1, 0, 1]", java.util.Arrays.toString(counts));
    }

    private static int rows(RecyclerView list) {
        // Idling the main looper for 20 ms runs queued main-thread tasks and frames, so the
        // RecyclerView adds its rows before the count.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return list.getChildCount();
    }

    private static Player player(String id) {
        Player player = new Player();
        player.id = id;
        player.firstName = "First " + id;
        player.lastName = "Last";
        return player;
    }
}
