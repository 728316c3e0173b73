/*
 * Gson reads the HAL _embedded object; pre and post may each be null, and a participation holds
 * only the player id.
 */
package com.ixvelor.sdk.corev2.data.remote.responses

import com.google.gson.annotations.SerializedName

/** HAL list of the players who answered a questionnaire before ([Embedded.pre]) and after the event. */
data class QuestionnaireParticipationResponse(@SerializedName("_embedded") val embedded: Embedded?) {

    data class Embedded(val pre: List<Participation>?, val post: List<Participation>?)

    data class Participation(val playerId: String)
}
