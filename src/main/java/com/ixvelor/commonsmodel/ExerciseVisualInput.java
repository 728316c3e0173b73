/*
 * Gson holder with no equals override, so sets of visuals compare them by identity; order is boxed
 * and may be null.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * A picture of an exercise: either a new file (fileInput) or an existing visual (visualId, imageUrl).
 */
public class ExerciseVisualInput {
    /** 1-based position among the exercise's visuals. */
    @SerializedName("order")
    public Integer order;

    @SerializedName("fileInput")
    public Attachment fileInput;

    @SerializedName("visualId")
    public String visualId;

    @SerializedName("imageUrl")
    public String imageUrl;
}
