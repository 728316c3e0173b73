/*
 * Implements AuthenticationManager on top of Android's AccountManager; every dependency is set
 * once through the builder that Lombok generates.
 */
package com.ixvelor.sdk.core.helpers.authentication;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixvelor.sdk.core.repository.LoginRepository;
import com.ixvelor.sdk.core.repository.StateRepository;

import lombok.Builder;

/** Reads the token of the app's account (type and name) from AccountManager, else hands out the login intent. */
@Builder
public class AuthenticationManagerImpl implements AuthenticationManager {
    private final Context context;
    private final AccountManager accountManager;
    private final LoginRepository loginRepository;
    private final StateRepository stateRepository;
    private final Intent loginIntent;
    private final String accountName;
    private final String accountType;

    @Nullable
    @Override
    public String getAuthToken() {
        // Only the first account of this type whose name equals accountName is checked; if no
        // account matches, the result is null.
        for (Account account : accountManager.getAccountsByType(accountType)) {
            if (account.name.equals(accountName)) {
                // peekAuthToken reads only a cached token, using accountType as the token type.
                // When none is cached, the account's stored password is returned instead, or null
                // if that is missing too.
                String token = accountManager.peekAuthToken(account, accountType);
                return token != null ? token : accountManager.getPassword(account);
            }
        }
        return null;
    }

    @Override
    public Intent getLoginIntent() {
        return loginIntent;
    }
}
