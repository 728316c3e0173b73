/*
 * Static locale helper that names a locale's country in the language from the LocaleBean_ instance
 * of the given context.
 */
package com.ixvelor.mycoachclassic.helpers.utils;

import android.content.Context;

import com.ixvelor.sdk.core.helpers.bean.LocaleBean_;

import java.util.Locale;

public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * Names the country of the locale in the context's current language; the locale's own language
     * plays no part.
     */
    public static String getDisplayCountry(Locale locale, Context context) {
        return locale.getDisplayCountry(LocaleBean_.getInstance_(context).getLocale());
    }
}
