/*
 * Callback given the Player the user picked in a player list.
 */
package com.ixvelor.mycoachclassic.view.listener;

import com.ixvelor.sdk.model.local.entities.java.Player;

public interface OnPlayerSelectedListener {
    void onPlayerSelected(Player player);
}
