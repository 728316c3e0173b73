/*
 * Gson maps the JSON names game and training here; any other name becomes null.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of event a questionnaire belongs to. Exhaustive `when`s rely on exactly these two.
 */
public enum QuestionnaireContext {
    @SerializedName("game") GAME,
    @SerializedName("training") TRAINING
}
