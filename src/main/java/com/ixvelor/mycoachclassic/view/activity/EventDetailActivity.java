/*
 * HostActivity whose one fragment is an ExercisesFragment built from the training id string extra;
 * when the extra is missing, newInstance receives null.
 */
package com.ixvelor.mycoachclassic.view.activity;

import androidx.fragment.app.Fragment;

import com.ixvelor.sdk.calendar.eventdetail.exercises.list.ExercisesFragment;

/**
 * Event detail host: the exercises of the training of EXTRA_TRAINING_ID.
 */
public class EventDetailActivity extends HostActivity {
    public static final String EXTRA_TRAINING_ID = "trainingId";

    @Override
    protected Fragment createFragment() {
        return ExercisesFragment.Companion.newInstance(getIntent().getStringExtra(EXTRA_TRAINING_ID));
    }
}
