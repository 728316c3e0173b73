package com.ixvelor.sdk.parse.appredirection

import android.content.Context

/**
 * Redirections configured on the Parse server for the app [appScheme].
 */
class AppRedirectionRepository(appScheme: String, context: Context)
