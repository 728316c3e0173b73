/*
 * Gson reads pre and post into these constants; any other JSON name arrives as null.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Questionnaire phase: before (PRE) or after (POST) the event. Exhaustive `when`s rely on exactly these two.
 */
public enum QuestionnairePhase {
    @SerializedName("pre") PRE,
    @SerializedName("post") POST
}
