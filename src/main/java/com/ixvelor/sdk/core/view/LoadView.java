/*
 * Contract for a screen that toggles a loading indicator around its work.
 */
package com.ixvelor.sdk.core.view;

/** A screen that can show and hide its loading state. */
public interface LoadView {
    void showLoading();

    void hideLoading();
}
