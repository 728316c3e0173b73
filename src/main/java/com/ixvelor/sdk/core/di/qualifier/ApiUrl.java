package com.ixvelor.sdk.core.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Base URL of the REST API. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiUrl {
}
