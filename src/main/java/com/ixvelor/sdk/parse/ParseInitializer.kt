/*
 * Builds the Parse configuration from a fixed application id, the given client key and a server
 * url.
 */
package com.ixvelor.sdk.parse

import android.content.Context
import com.parse.Parse

/**
 * Connects the Parse SDK to [serverUrl], or to [serverUrlOverride] when the app's settings give one.
 */
class ParseInitializer(private val serverUrl: String, private val clientKey: String) {

    /**
     * A null override falls back to serverUrl through the Elvis operator.
     */
    fun initialize(context: Context, serverUrlOverride: String?) {
        Parse.initialize(
            Parse.Configuration.Builder(context)
                .applicationId(APPLICATION_ID)
                .clientKey(clientKey)
                .server(serverUrlOverride ?: serverUrl)
                .build()
        )
    }

    companion object {
        const val APPLICATION_ID = "ixvelor"
    }
}
