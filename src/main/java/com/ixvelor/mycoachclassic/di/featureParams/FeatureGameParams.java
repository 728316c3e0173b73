package com.ixvelor.mycoachclassic.di.featureParams;

/** Params of the game feature. */
public class FeatureGameParams {
}
