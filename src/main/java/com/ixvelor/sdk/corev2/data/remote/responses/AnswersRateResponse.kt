package com.ixvelor.sdk.corev2.data.remote.responses

/** Share (0 to 1) of the convoked players who answered; null when nobody was convoked. */
data class AnswersRateResponse(val rate: Float?)
