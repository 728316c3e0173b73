package com.ixvelor.sdk.core.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Intent opening the login screen. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LoginIntent {
}
