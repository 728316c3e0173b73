/*
 * Fixes this build's feature switches and feature parameters as Dagger bindings, with each method
 * both implementing IFeatureToggleModule and acting as a provider. Most toggles share the boolean
 * type, so their qualifier annotation is the only thing telling Dagger which value an injection
 * site gets. Parameter objects are created anew on each injection, since no provider is scoped.
 */
package com.ixvelor.mycoachclassic.di;

import androidx.annotation.Nullable;

import com.ixvelor.mycoachclassic.di.featureParams.ContactOption;
import com.ixvelor.mycoachclassic.di.featureParams.FeatureDocumentParams;
import com.ixvelor.mycoachclassic.di.featureParams.FeatureGameParams;
import com.ixvelor.mycoachclassic.di.featureParams.FeatureStatParams;
import com.ixvelor.mycoachclassic.di.featureParams.FeatureTestParams;
import com.ixvelor.mycoachclassic.di.featureParams.RatingType;
import com.ixvelor.mycoachclassic.di.qualifiers.FeatureBestScorerAndBestAssist;
import com.ixvelor.mycoachclassic.di.qualifiers.FeatureContactOption;
import com.ixvelor.mycoachclassic.di.qualifiers.FeatureDisplayAgeConfirmationPopupOnSignup;
import com.ixvelor.mycoachclassic.di.qualifiers.FeatureDisplayPositionPlayersList;
import com.ixvelor.mycoachclassic.di.qualifiers.FeatureDocument;
import com.ixvelor.mycoachclassic.di.qualifiers.FeatureExercise;
import com.ixvelor.mycoachclassic.di.qualifiers.FeatureGame;
import com.ixvelor.mycoachclassic.di.qualifiers.FeatureStatsV2;
import com.ixvelor.mycoachclassic.di.qualifiers.FeatureTest;
import com.ixvelor.mycoachclassic.di.qualifiers.FeatureTrainingNotation;
import com.ixvelor.sdk.calendar.di.ExerciseDetailModificationEnabled;

import dagger.Provides;

@dagger.Module
public class FeatureToggleModule implements IFeatureToggleModule {
    @Override
    @FeatureBestScorerAndBestAssist
    @Provides
    public boolean provideFeatureToggleBestScorerAndBestAssist() {
        return false;
    }

    @Override
    @FeatureTest
    @Provides
    @Nullable
    public FeatureTestParams provideFeatureToggleTest() {
        // Annotated @Nullable although it returns an object here, so injection sites for this
        // binding must also accept null.
        return new FeatureTestParams(RatingType.SHAPE);
    }

    @Override
    @FeatureGame
    @Provides
    @Nullable
    public FeatureGameParams provideFeatureToggleGame() {
        // Returns null for the game feature; Dagger allows this only because the method is
        // @Nullable, and consumers receive null rather than a FeatureGameParams.
        return null;
    }

    @Override
    @FeatureStatsV2
    @Provides
    @Nullable
    public FeatureStatParams provideFeatureToggleStatsV2() {
        return new FeatureStatParams(false);
    }

    @Override
    @FeatureExercise
    @Provides
    public boolean provideFeatureToggleExercise() {
        return true;
    }

    @Override
    @ExerciseDetailModificationEnabled
    @Provides
    public boolean provideFeatureToggleExerciseModification() {
        // Uses the qualifier from the SDK's calendar package instead of this app's qualifiers, and
        // returns false while provideFeatureToggleExercise returns true.
        return false;
    }

    @Override
    @FeatureDocument
    @Provides
    @Nullable
    public FeatureDocumentParams provideFeatureToggleDocument() {
        return new FeatureDocumentParams(true);
    }

    @Override
    @FeatureContactOption
    @Provides
    public ContactOption provideFeatureToggleContactOption() {
        // Not a boolean: the contact toggle selects one ContactOption, here MAIL.
        return ContactOption.MAIL;
    }

    @Override

     @FeatureDisplayAgeConfirmationPopupOnSignup
    @Provides
    public boolean provideFeatureDisplayAgeConfirmationPopupOnSignup() {
        return false;
    }

    @Override
    @FeatureDisplayPositionPlayersList
    @Provides
    public boolean provideFeatureDisplayPositionPlayersList() {
        return false;
    }

    @Override
    @FeatureTrainingNotation
    @Provides
    public boolean provideFeatureTrainingNotation() {
        // Like the other remaining switches, training notation is turned off.
        return false;
    }
}
