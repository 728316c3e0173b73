/*
 * Contract for reading the current user's profile, suspending until it is available.
 */
package com.ixvelor.sdk.corev2.data.datasources

import com.ixvelor.sdk.model.local.entities.kotlin.Profile

interface ProfileDataSource {
    /** The cached profile unless [forceUpdate], else the server's. */
    suspend fun getProfileOfCurrentUser(forceUpdate: Boolean): Profile
}
