/*
 * Wraps a Retrofit call so that any status outside 2xx becomes ApiException with its code. One
 * helper also returns the body, the other checks only the status.
 */
package com.ixvelor.sdk.corev2.utils

import retrofit2.Response

/** An HTTP error answer, or a success without the expected body. */
class ApiException(val code: Int, message: String) : Exception(message)

/** Runs [call] and returns the body; throws [ApiException] on an HTTP error or an empty body. IOExceptions pass through. */
suspend fun <T : Any> serviceResponseWithBaseExceptions(call: suspend () -> Response<out T?>): T {
    val response = call()
    if (!response.isSuccessful) throw ApiException(response.code(), "HTTP ${response.code()} ${response.message()}")
    /**
     * A success with a null body, such as a 204, also fails here, and the ApiException carries the
     * success code.
     */
    return response.body() ?: throw ApiException(response.code(), "Empty body (HTTP ${response.code()})")
}

/** Runs [call] and only checks its status; throws [ApiException] on an HTTP error. */
suspend fun checkServiceResponseWithEmptyBody(call: suspend () -> Response<*>) {
    // Use this one for Response<Void> calls, whose body is always null.
    val response = call()
    if (!response.isSuccessful) throw ApiException(response.code(), "HTTP ${response.code()} ${response.message()}")
}
