/*
 * JSON body of the three convocation PUTs in CalendarEventService.
 */
package com.ixvelor.sdk.corev2.data.remote.requests

import com.ixvelor.commonsmodel.PlayerConvocationStatus

data class ConvocationRequest(val status: PlayerConvocationStatus)
