package com.ixvelor.mycoachclassic.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvelor.mycoachclassic.R;

import org.androidannotations.annotations.EActivity;

/**
 * Sign-in screen. Sign-in itself is not part of this app: it tells the user to sign in.
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends AppCompatActivity {
}
