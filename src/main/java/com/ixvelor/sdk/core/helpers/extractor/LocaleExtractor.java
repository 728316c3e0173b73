/*
 * Builds a language tag from a Locale's language and country only, joined by a hyphen; any variant
 * or script of the locale is left out.
 */
package com.ixvelor.sdk.core.helpers.extractor;

import androidx.annotation.Nullable;

import java.util.Locale;

public final class LocaleExtractor {
    private LocaleExtractor() {
    }

    /** "fr-FR" for Locale("fr", "FR"), "fr" without a country, null for null. */
    @Nullable
    public static String localeToString(@Nullable Locale locale) {
        if (locale == null) return null;
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }
}
