/*
 * Resolves the API and Parse base URLs on every call, so a property set later is seen by the next
 * call; a caller that keeps the result keeps the old URL.
 */
package com.ixvelor.mycoachclassic.di;

import android.content.Context;

import com.ixvelor.mycoachclassic.R;

import javax.inject.Inject;

/**
 * Server addresses. Each is a setting: the system property named below when set (runs and tests point
 * it at the stand-in server on this machine), else the string resource.
 */
public class ApiConfiguration {
    public static final String API_URL_PROPERTY = "app.apiUrl";
    public static final String PARSE_URL_PROPERTY = "app.parseUrl";

    private final Context context;

    @Inject
    public ApiConfiguration(Context context) {
        this.context = context;
    }

    public String getApiUrl() {
        // The resource string is read even when the property is set, because it is passed as the
        // default argument.
        return System.getProperty(API_URL_PROPERTY, context.getString(R.string.api_url));
    }

    public String getParseUrl() {
        return System.getProperty(PARSE_URL_PROPERTY, context.getString(R.string.parse_url));
    }
}
