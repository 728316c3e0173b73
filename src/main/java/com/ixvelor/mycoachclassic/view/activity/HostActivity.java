/*
 * Base for single-fragment activities: a subclass supplies createFragment, and onCreate puts that
 * fragment into the content view on a fresh start.
 */
package com.ixvelor.mycoachclassic.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Smallest host of one screen: shows the fragment that createFragment() builds, once, unless it is
 * already finishing.
 */
public abstract class HostActivity extends AppCompatActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a duplicate; a subclass that finished before super.onCreate gets no
        // fragment.
        if (savedInstanceState == null && !isFinishing()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, createFragment())
                    .commitNow();
        }
    }
}
