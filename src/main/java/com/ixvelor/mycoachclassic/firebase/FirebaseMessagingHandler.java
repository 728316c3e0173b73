/*
 * Stateless object; its @Inject constructor lets the dependency container create it so the app
 * repository can hold one.
 */
package com.ixvelor.mycoachclassic.firebase;

import javax.inject.Inject;

/**
 * Push messaging hook of the app repository. This build ships no push service, so it holds nothing.
 */
public class FirebaseMessagingHandler {

    @Inject
    public FirebaseMessagingHandler() {
    }
}
