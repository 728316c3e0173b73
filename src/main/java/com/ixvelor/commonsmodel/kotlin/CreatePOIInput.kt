/*
 * An immutable creation payload that @Parcelize makes Parcelable for Bundles and Intents, in which
 * only distance, website, hours, otherInformations and track accept null.
 */
package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreatePOIInput(
		val color: String,
		val location: Point,
		val name: String,
		val distance: Double?,
		val typeId: String,
		val pictures: List<POIFile>,
		val address: Address,
		val numbers: Set<String>,
		val emailAddresses: Set<String>,
		val website: String?,
		val hours: String?,
		val otherInformations: String?,
		val track: Track?
) : Parcelable
