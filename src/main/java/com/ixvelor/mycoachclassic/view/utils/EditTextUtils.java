/*
 * Static helpers that show an error on a TextInputLayout or remove it.
 */
package com.ixvelor.mycoachclassic.view.utils;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextUtils {

    private EditTextUtils() {
    }

    /** Shows the message as the layout's error (this adds its error area as a second child). */
    public static void setEditTextError(TextInputLayout layout, String message) {
        layout.setError(message);
    }

    public static void setEditTextValid(TextInputLayout layout) {
        // Disabling errors after clearing also releases the space the error line took.
        layout.setError(null);
        layout.setErrorEnabled(false);
    }
}
