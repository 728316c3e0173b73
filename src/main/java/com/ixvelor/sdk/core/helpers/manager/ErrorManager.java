/*
 * Created by Dagger with a Context, which is used both for the strings and for the Toast.
 */
package com.ixvelor.sdk.core.helpers.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.ixvelor.mycoachclassic.R;

import javax.inject.Inject;

/**
 * Logs errors and tells the user with a Toast of the error message, or a generic one.
 */
public class ErrorManager {

    private final Context context;

    @Inject
    public ErrorManager(Context context) {
        this.context = context;
    }

    public void handleError(Throwable throwable) {
        Log.e("ErrorManager", "Error", throwable);
        // A throwable with no message gets the error_general string instead.
        String message = throwable.getMessage() != null ? throwable.getMessage() : context.getString(R.string.error_general);
        // The Toast is posted to the main looper, so handleError may be called from any thread;
        // the message is fixed before posting.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }
}
