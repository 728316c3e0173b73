/*
 * HostActivity that starts sign-up at SignupScreenTwoFragment_, built through its generated
 * builder without arguments.
 */
package com.ixvelor.mycoachclassic.view.activity;

import androidx.fragment.app.Fragment;

import com.ixvelor.mycoachclassic.view.fragment.SignupScreenTwoFragment_;

/**
 * Sign-up host; the fragments of the sign-up share this activity's SignupViewModel.
 */
public class SignupActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return SignupScreenTwoFragment_.builder().build();
    }
}
