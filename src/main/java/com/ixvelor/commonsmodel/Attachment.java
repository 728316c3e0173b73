/*
 * Gson fills the two public fields by their JSON names; either stays null when the JSON lacks it.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * A file sent inline: its MIME type and its Base64 content.
 */
public class Attachment {
    @SerializedName("mimeType")
    public String mimeType;

    @SerializedName("content")
    public String content;
}
