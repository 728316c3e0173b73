package com.ixvelor.sdk.corev2.components.authentication

import com.ixvelor.sdk.corev2.data.datasources.StateDataSource
import com.ixvelor.sdk.model.local.CoreDatabase

/** Base of the app's logout handler: holds the stores a logout clears. */
abstract class AbstractLogoutHandler(
    protected val database: CoreDatabase,
    protected val stateDataSource: StateDataSource
)
