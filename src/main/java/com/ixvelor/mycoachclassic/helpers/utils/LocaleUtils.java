package com.ixvelor.mycoachclassic.helpers.utils;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * Names the country of the locale in the context's current language; the locale's own language
     * plays no part.
     */
    public static String getDisplayCountry(Locale locale, Context context) {
        Locale displayLocale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        return locale.getDisplayCountry(displayLocale != null ? displayLocale : Locale.getDefault());
    }
}
