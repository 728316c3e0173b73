/*
 * Id and display name of one questionnaire, filled by Gson from the matching JSON keys.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * A questionnaire of an account subscription, as listed by the server.
 */
public class QuestionnaireListItem {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
