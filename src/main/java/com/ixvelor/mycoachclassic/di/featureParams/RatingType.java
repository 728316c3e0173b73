/*
 * Enumerates how a test can be rated; SHAPE is the only value.
 */
package com.ixvelor.mycoachclassic.di.featureParams;

/** How a test is rated. */
public enum RatingType {
    SHAPE
}
