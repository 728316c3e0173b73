/*
 * It has no fields or methods; its @Inject constructor lets Dagger create it.
 */
package com.ixvelor.sdk.core.helpers.manager;

import javax.inject.Inject;

/**
 * Usage tracking hook of the app repository. No tracking service is used in this build.
 */
public class TrackingManager {

    @Inject
    public TrackingManager() {
    }
}
