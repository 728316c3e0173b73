/*
 * Host that builds one TrainingDrillCreationFragment_ and, when the intent carries an exercise id,
 * passes that id to it as a fragment argument.
 */
package com.ixvelor.mycoachclassic.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixvelor.mycoachclassic.view.fragment.DefaultTrainingDrillCreationFragment;
import com.ixvelor.mycoachclassic.view.fragment.TrainingDrillCreationFragment_;

/**
 * Drill host: create mode, or edit mode for the exercise id of EXTRA_EXERCISE_ID.
 */
public class TrainingDrillCreationActivity extends HostActivity {
    public static final String EXTRA_EXERCISE_ID = "exerciseId";

    @Override
    protected Fragment createFragment() {
        Fragment fragment = TrainingDrillCreationFragment_.builder().build();
        String exerciseId = getIntent().getStringExtra(EXTRA_EXERCISE_ID);
        // Without the extra the fragment gets no arguments bundle at all (create mode); with it,
        // the id moves under ARG_EXERCISE_ID (edit mode).
        if (exerciseId != null) {
            Bundle args = new Bundle();
            args.putString(DefaultTrainingDrillCreationFragment.ARG_EXERCISE_ID, exerciseId);
            fragment.setArguments(args);
        }
        return fragment;
    }
}
