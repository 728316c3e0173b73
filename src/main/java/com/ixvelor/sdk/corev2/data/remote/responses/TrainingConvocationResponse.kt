/*
 * One player's convocation in a training; the status may be null.
 */
package com.ixvelor.sdk.corev2.data.remote.responses

import com.ixvelor.commonsmodel.PlayerConvocationStatus

data class TrainingConvocationResponse(val playerId: String, val status: PlayerConvocationStatus?)
