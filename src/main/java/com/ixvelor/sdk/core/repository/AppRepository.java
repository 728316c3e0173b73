package com.ixvelor.sdk.core.repository;

/** Application-wide repository. */
public interface AppRepository {
}
