/*
 * Gson reads the JSON value streaming_hls as the only document kind defined.
 */
package com.ixvelor.sdk.model.common.kotlin.documents

import com.google.gson.annotations.SerializedName

/** Kind of a media center document. */
enum class DocumentType {
    @SerializedName("streaming_hls")
    STREAMING_HLS
}
