/*
 * Holds the document feature's settings: one public, mutable on/off flag that the constructor
 * sets.
 */
package com.ixvelor.mycoachclassic.di.featureParams;

/** Params of the document feature. */
public class FeatureDocumentParams {
    public boolean isEnabled;

    public FeatureDocumentParams(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
