/*
 * Base screen of the statistics pages. Subclasses supply only a title resource; onCreate reads the
 * Parceler-wrapped team and player from the Intent and writes them into the subject text.
 */
package com.ixvelor.sdk.stats.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvelor.mycoachclassic.R;
import com.ixvelor.sdk.model.local.entities.java.Player;
import com.ixvelor.sdk.model.local.entities.java.Team;

import org.parceler.Parcels;

/**
 * Shows the statistics subject: the team and player given as Parcels extras.
 */
abstract class StatsActivity extends AppCompatActivity {

    public static final String ARG_TEAM = "StatsActivityArgTeam";
    public static final String ARG_PLAYER = "StatsActivityArgPlayer";

    abstract int getTitleRes();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        setTitle(getTitleRes());
        // Either extra may be absent; the null checks below cover that case.
        Team team = Parcels.unwrap(getIntent().getParcelableExtra(ARG_TEAM));
        Player player = Parcels.unwrap(getIntent().getParcelableExtra(ARG_PLAYER));
        String teamName = team != null ? team.getName() : "";
        // A missing team or player leaves an empty line in its place: a team alone gives the team
        // name followed by a newline.
        String playerName = player != null ? player.getFirstName() + " " + player.getLastName() : "";
        ((TextView) findViewById(R.id.tv_stats_subject)).setText(teamName + "\n" + playerName);
    }
}
