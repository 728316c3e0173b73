/*
 * Adds the session token to a url as a query parameter, so a loader that cannot set headers can
 * still fetch documents.
 */
package com.ixvelor.sdk.corev2.utils

import android.net.Uri
import com.ixvelor.sdk.core.helpers.authentication.AuthenticationManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Makes document urls loadable without headers (e.g. by Glide) by adding the user's token to them. */
class DocumentUrlHelper @Inject constructor(private val authenticationManager: AuthenticationManager) {

    /** [url] with `access_token=<token>` added, or null when there is no token. */
    suspend fun attachAuthTokenTo(url: String): String? = withContext(Dispatchers.IO) {
        // The token is read on the IO dispatcher. With no token the whole result is null, never
        // the bare url.
        authenticationManager.authToken?.let {
            // appendQueryParameter encodes the token and keeps existing parameters, so "doc?x=1"
            // becomes "doc?x=1&access_token=…".
            Uri.parse(url).buildUpon().appendQueryParameter("access_token", it).build().toString()
        }
    }
}
