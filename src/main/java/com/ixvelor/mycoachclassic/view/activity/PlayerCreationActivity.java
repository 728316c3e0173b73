/*
 * Plain activity without a layout of its own: onCreate only sets the window title from a string
 * resource, and MainActivity starts it without extras.
 */
package com.ixvelor.mycoachclassic.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvelor.mycoachclassic.R;

/**
 * Player creation screen, which the statistics screen only opens: it shows its title.
 */
public class PlayerCreationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.player_creation_title);
    }
}
