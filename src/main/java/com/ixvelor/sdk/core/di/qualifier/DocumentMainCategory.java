package com.ixvelor.sdk.core.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Id of the main document category. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DocumentMainCategory {
}
