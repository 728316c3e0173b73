/*
 * Binds each of the four positions to its JSON name for Gson and to a string resource, so a
 * position read from the server can be shown in the user's language.
 */
package com.ixvelor.sdk.model.common.java;

import android.content.Context;

import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;
import com.ixvelor.mycoachclassic.R;

/**
 * Position of a player on the pitch.
 */
public enum PlayerPosition {
    @SerializedName("goalkeeper")
    GOALKEEPER(R.string.player_position_goalkeeper),
    @SerializedName("defender")
    DEFENDER(R.string.player_position_defender),
    @SerializedName("midfielder")
    MIDFIELDER(R.string.player_position_midfielder),
    @SerializedName("forward")
    FORWARD(R.string.player_position_forward);

    @StringRes
    private final int label;

    PlayerPosition(@StringRes int label) {
        this.label = label;
    }

    /** The position's label in the context's language. */
    public String translate(Context context) {
        // Resolved on each call through the given context, so the text follows that context's
        // locale configuration.
        return context.getString(label);
    }
}
