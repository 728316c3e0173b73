/*
 * Holds settings of the test feature: the public, mutable RatingType, which the constructor takes
 * as given, null included.
 */
package com.ixvelor.mycoachclassic.di.featureParams;

/** Params of the test feature. */
public class FeatureTestParams {
    public RatingType ratingType;

    public FeatureTestParams(RatingType ratingType) {
        this.ratingType = ratingType;
    }
}
