/*
 * Supplies the training-drill creation screen with five taxonomy groups: cycle, peace value,
 * sports, categories and supplements. They are loaded in that fixed order as a list of five lists,
 * and publishTaxonomies pushes each list to its own subject by reading indexes 0 to 4. The class
 * also converts between stored exercises and the editable TrainingProcessModel with the sport
 * fixed to OMNISPORTS, and it lists which mandatory fields of a model are empty. Every taxonomy
 * query takes the device's default locale at the moment of the call.
 */
package com.ixvelor.mycoachclassic.view.fragment.model;

import android.app.Application;

import androidx.annotation.Nullable;

import com.ixvelor.commonsmodel.ExerciseInput;
import com.ixvelor.mycoachclassic.helpers.extractor.TaxonomyExtractor;
import com.ixvelor.mycoachclassic.view.adapter.item.SpinnerMultipleTaxonomyItem;
import com.ixvelor.sdk.core.helpers.extractor.LocaleExtractor;
import com.ixvelor.sdk.core.repository.CoreRepository;
import com.ixvelor.sdk.core.repository.ExerciseRepository;
import com.ixvelor.sdk.core.repository.ProfileRepository;
import com.ixvelor.sdk.core.repository.SeasonRepository;
import com.ixvelor.sdk.core.repository.StateRepository;
import com.ixvelor.sdk.core.repository.TaxonomyRepository;
import com.ixvelor.sdk.core.repository.TeamRepository;
import com.ixvelor.sdk.core.repository.UserRepository;
import com.ixvelor.sdk.model.common.java.Sport;
import com.ixvelor.sdk.model.local.entities.java.ExerciseAndAllDetail;
import com.ixvelor.sdk.model.local.entities.java.Taxonomy;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lombok.Builder;
import lombok.NonNull;

public class TrainingDrillCreationViewModel
        extends AbstractTrainingDrillCreationViewModel<TrainingProcessConverter, TrainingProcessModel, TrainingDrillCreationViewModel.MandatoryFields> {

    /**
     * Each subject gets one list from publishTaxonomies. A PublishSubject passes items only to
     * observers already subscribed, so a view that subscribes after a publish sees nothing until
     * the next one.
     */
    public PublishSubject<List<Taxonomy>> cycleTaxonomies = PublishSubject.create();
    public PublishSubject<List<Taxonomy>> peaceValueTaxonomies = PublishSubject.create();
    public PublishSubject<List<Taxonomy>> sportTaxonomies = PublishSubject.create();
    public PublishSubject<List<Taxonomy>> categoryTaxonomies = PublishSubject.create();
    public PublishSubject<List<Taxonomy>> supplementTaxonomies = PublishSubject.create();

    /**
     * Lombok generates a builder over these parameters. The sport passed to the superclass is
     * always OMNISPORTS, and each instance gets a new converter and a new model.
     */
    @Builder
    public TrainingDrillCreationViewModel(Application application,
                                          CoreRepository coreRepository,
                                          ExerciseRepository exerciseRepository,
                                          SeasonRepository seasonRepository,
                                          StateRepository stateRepository,
                                          TaxonomyRepository taxonomyRepository,
                                          TeamRepository teamRepository,
                                          UserRepository userRepository,
                                          ProfileRepository profileRepository) {
        super(application,
                coreRepository,
                exerciseRepository,
                seasonRepository,
                Sport.OMNISPORTS,
                stateRepository,
                taxonomyRepository,
                teamRepository,
                userRepository,
                new TrainingProcessConverter(),
                new TrainingProcessModel(),
                profileRepository);


    }

    @Override
    public Single<List<List<Taxonomy>>> fetchAllTaxonomies() {
        // Each zipWith waits for both sides, so the result is emitted only once all five queries
        // have produced their first list. The LinkedList built by the first zip is appended to in
        // place and ends as [cycle, peaceValue, sport, category, supplement], which is the order
        // publishTaxonomies relies on. An error in any query fails the whole Single.
        return getCycleTaxonomies().zipWith(getPeaceValueTaxonomies(),
                (cycleTaxonomies, peaceValueTaxonomies) -> new LinkedList<List<Taxonomy>>(Arrays.asList(cycleTaxonomies, peaceValueTaxonomies)))
                .zipWith(getSportTaxonomies(), TrainingDrillCreationViewModel::appendTaxonomyListToResult)
                .zipWith(getCategoryTaxonomies(), TrainingDrillCreationViewModel::appendTaxonomyListToLinkedList)
                .zipWith(getSupplementTaxonomies(), TrainingDrillCreationViewModel::appendTaxonomyListToSequence);
    }

    @Override
    public List<List<Taxonomy>> blockAllTaxonomies() {
        // Blocks the calling thread on each query in turn and yields the same five-list order as
        // fetchAllTaxonomies. A failing query throws here instead of signalling an error.
        return Arrays.asList(
                getCycleTaxonomies().blockingGet(),
                getPeaceValueTaxonomies().blockingGet(),
                getSportTaxonomies().blockingGet(),
                getCategoryTaxonomies().blockingGet(),
                getSupplementTaxonomies().blockingGet()
        );
    }

    public Flowable<List<SpinnerMultipleTaxonomyItem>> getSecondaryThemeSpinnerMultipleTaxonomyItems(@NonNull List<Taxonomy> parentTaxonomies, @Nullable Locale locale) {
        // A null list is rejected before any query runs, with a NullPointerException whose message
        // is the parameter name.
        if (parentTaxonomies == null) {
            throw new NullPointerException("parentTaxonomies");
        } else {
            // Asks for peace-value taxonomies under the given parents, localized from the supplied
            // locale, and maps each emitted list to spinner items. The Flowable emits again
            // whenever the repository emits again.
            return taxonomyRepository.getAllWithParents(
                    "pas-peace-value",
                    parentTaxonomies,
                    LocaleExtractor.localeToString(locale))
                    .map(TaxonomyExtractor::taxonomiesToSpinnerMultipleItems);

        }
    }


    public Single<List<Taxonomy>> getCategoryTaxonomies() {
        // firstOrError keeps only the first list the repository emits and turns an empty
        // completion into a NoSuchElementException. The four getters below use the same pattern.
        return taxonomyRepository.getAllWithoutParent("pas-categories", LocaleExtractor.localeToString(Locale.getDefault())).firstOrError();
    }

    public Single<List<Taxonomy>> getCycleTaxonomies() {
        return taxonomyRepository.getAllWithoutParent("pas-cycle", LocaleExtractor.localeToString(Locale.getDefault())).firstOrError();
    }

    public Single<List<Taxonomy>> getPeaceValueTaxonomies() {
        return taxonomyRepository.getAllWithParent("pas-peace-value", LocaleExtractor.localeToString(Locale.getDefault())).firstOrError();
    }

    public Single<List<Taxonomy>> getSportTaxonomies() {
        return taxonomyRepository.getAllWithoutParent("pas-sports", LocaleExtractor.localeToString(Locale.getDefault())).firstOrError();
    }

    public Single<List<Taxonomy>> getSupplementTaxonomies() {
        return taxonomyRepository.getAllWithoutParent("pas-supplements", LocaleExtractor.localeToString(Locale.getDefault())).firstOrError();
    }

    /**
     * These act as zip combiners: each appends the new list to the accumulator and returns that
     * same instance, so the result grows by one entry per zip step.
     */
    public static LinkedList<List<Taxonomy>> appendTaxonomyListToResult(LinkedList<List<Taxonomy>> result, List<Taxonomy> taxonomies) throws Exception {
        result.add(taxonomies);
        return result;
    }

    public static LinkedList<List<Taxonomy>> appendTaxonomyListToLinkedList(LinkedList<List<Taxonomy>> result, List<Taxonomy> taxonomies) throws Exception {
        result.add(taxonomies);
        return result;
    }

    public static List<List<Taxonomy>> appendTaxonomyListToSequence(LinkedList<List<Taxonomy>> sequence, List<Taxonomy> taxonomies) throws Exception {
        sequence.add(taxonomies);
        return sequence;
    }

    @Override
    public TrainingProcessModel convertExerciseToModel(ExerciseAndAllDetail exercise) {
        // Delegates to the converter with the sport fixed to OMNISPORTS, matching the sport given
        // to the superclass.
        return converter.fromExerciseOutput(exercise, Sport.OMNISPORTS);
    }

    @Override
    public Single<ExerciseInput> convertModelToExerciseInput(TrainingProcessModel model) {
        return converter.toExerciseInput(model, Sport.OMNISPORTS);
    }

    @Override
    public void publishTaxonomies(List<List<Taxonomy>> taxonomies) {
        // The indexes assume the five-entry order built by fetchAllTaxonomies and
        // blockAllTaxonomies. A shorter list throws IndexOutOfBoundsException partway through,
        // after the earlier subjects have already emitted.
        cycleTaxonomies.onNext(taxonomies.get(0));
        peaceValueTaxonomies.onNext(taxonomies.get(1));
        sportTaxonomies.onNext(taxonomies.get(2));
        categoryTaxonomies.onNext(taxonomies.get(3));
        supplementTaxonomies.onNext(taxonomies.get(4));
    }


    @Override
    public List<TrainingDrillCreationViewModel.MandatoryFields> findMissingFields(TrainingProcessModel model) {
        // Checks run in the order title, sport, principal theme, secondary theme, category, and
        // the result follows that order rather than the enum order. Supplement taxonomies are not
        // checked, and an empty result means every checked field is filled. For example, a model
        // with an empty title and no categories, but everything else set, yields [TITLE,
        // CATEGORY].
        List<TrainingDrillCreationViewModel.MandatoryFields> missingFields = new ArrayList<>();

        if (model.title == null || model.title.isEmpty()) {
            missingFields.add(TrainingDrillCreationViewModel.MandatoryFields.TITLE);
        }
        if (model.sportTaxonomy == null) {
            missingFields.add(TrainingDrillCreationViewModel.MandatoryFields.SPORT);
        }
        if (model.cycleTaxonomies == null || model.cycleTaxonomies.isEmpty()) {
            missingFields.add(TrainingDrillCreationViewModel.MandatoryFields.PRINCIPAL_THEME);
        }
        if (model.peaceValueTaxonomies == null || model.peaceValueTaxonomies.isEmpty()) {
            missingFields.add(TrainingDrillCreationViewModel.MandatoryFields.SECONDARY_THEME);
        }
        if (model.categoryTaxonomies == null || model.categoryTaxonomies.isEmpty()) {
            missingFields.add(TrainingDrillCreationViewModel.MandatoryFields.CATEGORY);
        }

        return missingFields;
    }

    /**
     * In findMissingFields, cycle taxonomies map to PRINCIPAL_THEME and peace-value taxonomies map
     * to SECONDARY_THEME.
     */
    public enum MandatoryFields {
        TITLE,
        PRINCIPAL_THEME,
        SECONDARY_THEME,
        SPORT,
        CATEGORY
    }
}
