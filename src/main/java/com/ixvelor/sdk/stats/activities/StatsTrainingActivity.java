/*
 * Statistics screen titled with the training category string, the same text the selection dialog
 * shows.
 */
package com.ixvelor.sdk.stats.activities;

import com.ixvelor.mycoachclassic.R;

/** Training statistics of a player of a team. */
public class StatsTrainingActivity extends StatsActivity {

    @Override
    int getTitleRes() {
        return R.string.stats_category_training;
    }
}
