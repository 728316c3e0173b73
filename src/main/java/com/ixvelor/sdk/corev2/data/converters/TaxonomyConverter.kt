/*
 * Turns a subscription's taxonomy tag into an entity tied to that subscription id.
 */
package com.ixvelor.sdk.corev2.data.converters

import com.ixvelor.sdk.corev2.data.remote.responses.AccountSubscriptionTaxonomyResponse
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionTaxonomy
import javax.inject.Inject

class TaxonomyConverter @Inject constructor() {

    /** Null for a tag without id or value. */
    fun toAccountSubscriptionTaxonomy(tag: AccountSubscriptionTaxonomyResponse.Tag, accountSubscriptionId: String): AccountSubscriptionTaxonomy? {
        // Both id and value are required, so a tag with an id but no value also gives null.
        val id = tag.id ?: return null
        return tag.value?.let { AccountSubscriptionTaxonomy(id, accountSubscriptionId, it) }
    }
}
