/*
 * Gson reads the HAL _embedded object into Embedded; the wrapper, the list and each tag field may
 * be null, so every reader must check for null.
 */
package com.ixvelor.sdk.corev2.data.remote.responses

import com.google.gson.annotations.SerializedName

/** HAL list of the tags of an account subscription. */
data class AccountSubscriptionTaxonomyResponse(@SerializedName("_embedded") val embedded: Embedded?) {

    data class Embedded(val tags: List<Tag>?)

    data class Tag(val id: String?, val value: String?)
}
