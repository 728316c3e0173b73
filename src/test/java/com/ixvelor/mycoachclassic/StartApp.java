/*
 * Boots the app the way a device launch would and then reads the player list back from the screen,
 * so its output shows what the launcher renders against whatever data file the server was given.
 */
package com.ixvelor.mycoachclassic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.mycoachclassic.view.activity.MainActivity;
import com.ixvelor.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of `mvn test`): starts the stand-in server with the data file of
 * -Dstandin.data, starts ClassicApplication and the launcher under Robolectric, prints what the screen
 * shows once the players are loaded, and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + StandIn.reset().getUrl());
        // setup() drives the activity through create, start and resume, so the player list's first
        // load has been started before the wait below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewPlayers);
        // The rows are only read once at least one has been laid out; getChildCount counts
        // laid-out rows, not adapter items.
        StandIn.waitUntil(() -> list.getChildCount() > 0);
        System.out.println("screen: " + activity.getTitle());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  player: " + ((TextView) row.findViewById(R.id.tvPlayerName)).getText());
        }
    }
}
