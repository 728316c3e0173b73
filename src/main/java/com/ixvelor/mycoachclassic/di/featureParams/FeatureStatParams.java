/*
 * Holds settings of the statistics (v2) feature: one public, mutable flag saying whether game
 * statistics are on.
 */
package com.ixvelor.mycoachclassic.di.featureParams;

/** Params of the statistics (v2) feature. */
public class FeatureStatParams {
    public boolean isGameStatEnabled;

    public FeatureStatParams(boolean isGameStatEnabled) {
        this.isGameStatEnabled = isGameStatEnabled;
    }
}
