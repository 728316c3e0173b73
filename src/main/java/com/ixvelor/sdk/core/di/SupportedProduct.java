/*
 * It has one constant only, so every value of this type is PEACE_AND_SPORT.
 */
package com.ixvelor.sdk.core.di;

/** Products the SDK serves. */
public enum SupportedProduct {
    PEACE_AND_SPORT
}
