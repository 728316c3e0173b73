/*
 * Parcelable update notice whose type selects the hard or soft dialog behaviour.
 */
package com.ixvelor.sdk.parse.appupdate

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppUpdate(val type: Type) : Parcelable {
    enum class Type {
        HARD, SOFT
    }
}
