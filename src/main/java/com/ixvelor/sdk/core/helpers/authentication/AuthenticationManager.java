package com.ixvelor.sdk.core.helpers.authentication;

import androidx.annotation.Nullable;

public interface AuthenticationManager {
    /** Token of the signed-in account, null if there is none. */
    @Nullable
    String getAuthToken();
}
