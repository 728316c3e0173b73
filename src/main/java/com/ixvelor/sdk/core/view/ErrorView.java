/*
 * Contract for a screen that tells its user a load failed.
 */
package com.ixvelor.sdk.core.view;

/** A screen that can show a loading error. */
public interface ErrorView {
    void showLoadingError();
}
