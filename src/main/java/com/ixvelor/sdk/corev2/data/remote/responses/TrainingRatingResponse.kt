/*
 * The rating of one training session as read from JSON; it may be null.
 */
package com.ixvelor.sdk.corev2.data.remote.responses

data class TrainingRatingResponse(val rating: Float?)
