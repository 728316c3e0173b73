/*
 * Implements AppRepository as a holder of app-wide collaborators: the core, state, profile and
 * user repositories, the logout handler, the Rx service bean, tracking, and the push-messaging
 * hook. Lombok's @Builder generates a builder that sets every final field, so instances are put
 * together through builder() and then build() rather than a hand-written constructor.
 */
package com.ixvelor.mycoachclassic.repository;

import com.ixvelor.mycoachclassic.bean.ServiceRxBean;
import com.ixvelor.mycoachclassic.firebase.FirebaseMessagingHandler;
import com.ixvelor.sdk.core.helpers.manager.TrackingManager;
import com.ixvelor.sdk.core.repository.AppRepository;
import com.ixvelor.sdk.core.repository.CoreRepository;
import com.ixvelor.sdk.core.repository.ProfileRepository;
import com.ixvelor.sdk.core.repository.StateRepository;
import com.ixvelor.sdk.core.repository.UserRepository;
import com.ixvelor.sdk.corev2.components.authentication.AbstractLogoutHandler;

import lombok.Builder;

/** The app's repository; holds the app-wide collaborators it is built with. */
@Builder
public class AppRepositoryImpl implements AppRepository {
    /**
     * A field left unset on the builder stays null, because Lombok gives builder fields no other
     * default.
     */
    private final CoreRepository coreRepository;
    private final AbstractLogoutHandler logoutHandler;
    private final StateRepository stateRepository;
    private final ServiceRxBean serviceRxBean;
    private final TrackingManager trackingManager;
    private final ProfileRepository profileRepository;
    private final UserRepository userRepository;
    private final FirebaseMessagingHandler firebaseMessagingHandler;
}
