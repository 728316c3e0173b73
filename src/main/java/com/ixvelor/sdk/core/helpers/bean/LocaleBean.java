/*
 * AndroidAnnotations bean; its generated code fills context, whose configuration gives the locale.
 */
package com.ixvelor.sdk.core.helpers.bean;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class LocaleBean {

    @RootContext
    Context context;

    /** The first locale of the current configuration. */
    public Locale getLocale() {
        Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        // An empty locale list gives null, so the JVM default locale is used instead.
        return locale != null ? locale : Locale.getDefault();
    }
}
