/*
 * Declares the toggle values one app flavour supplies, one provider method per feature. On/off
 * switches are plain booleans, while features that need settings return a parameter object (test,
 * game, statistics v2, document) or the ContactOption enum. An implementation answers each call
 * with the value for its flavour, and nothing here fixes an order between calls.
 */
package com.ixvelor.mycoachclassic.di;

import com.ixvelor.mycoachclassic.di.featureParams.ContactOption;
import com.ixvelor.mycoachclassic.di.featureParams.FeatureDocumentParams;
import com.ixvelor.mycoachclassic.di.featureParams.FeatureGameParams;
import com.ixvelor.mycoachclassic.di.featureParams.FeatureStatParams;
import com.ixvelor.mycoachclassic.di.featureParams.FeatureTestParams;

/**
 * Feature toggles of an app flavour.
 */
public interface IFeatureToggleModule {
    boolean provideFeatureToggleBestScorerAndBestAssist();

    /**
     * Returns settings rather than a flag; the FeatureTestParams carries the RatingType used for
     * tests.
     */
    FeatureTestParams provideFeatureToggleTest();

    FeatureGameParams provideFeatureToggleGame();

    FeatureStatParams provideFeatureToggleStatsV2();

    boolean provideFeatureToggleExercise();

    boolean provideFeatureToggleExerciseModification();

    FeatureDocumentParams provideFeatureToggleDocument();

    ContactOption provideFeatureToggleContactOption();

    boolean provideFeatureDisplayAgeConfirmationPopupOnSignup();

    boolean provideFeatureDisplayPositionPlayersList();

    boolean provideFeatureTrainingNotation();
}
