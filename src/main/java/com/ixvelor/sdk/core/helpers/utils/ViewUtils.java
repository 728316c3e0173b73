/*
 * Holds dialog helpers; each call to doNothingOnClickListener returns a listener that ignores both
 * the dialog and the button it is given.
 */
package com.ixvelor.sdk.core.helpers.utils;

import android.content.DialogInterface;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** A dialog button listener that does nothing (the dialog still closes). */
    public static DialogInterface.OnClickListener doNothingOnClickListener() {
        return (dialog, which) -> {
        };
    }
}
