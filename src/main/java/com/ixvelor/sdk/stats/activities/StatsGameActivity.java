/*
 * Statistics screen titled with the game category string.
 */
package com.ixvelor.sdk.stats.activities;

import com.ixvelor.mycoachclassic.R;

/** Game statistics of a player of a team. */
public class StatsGameActivity extends StatsActivity {

    @Override
    int getTitleRes() {
        return R.string.stats_category_game;
    }
}
