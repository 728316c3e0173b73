package com.ixvelor.mycoachclassic.helpers.manager;

/**
 * Toolbar helper provided to the app's screens.
 */
public class ToolbarManager {
}
