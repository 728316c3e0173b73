/*
 * Pairs a nullable token lookup with the sign-in intent meant for the case where that lookup
 * yields null.
 */
package com.ixvelor.sdk.core.helpers.authentication;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface AuthenticationManager {
    /** Token of the signed-in account, null if there is none. */
    @Nullable
    String getAuthToken();

    /** Opens the sign-in screen, for when there is no token. */
    Intent getLoginIntent();
}
