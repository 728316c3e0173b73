/*
 * JSON body of the training rating update; the rating may be null.
 */
package com.ixvelor.sdk.corev2.data.remote.requests

data class TrainingRatingsRequest(val rating: Float?)
