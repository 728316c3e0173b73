/*
 * Holds a drill form model and drives its loading and saving, reporting progress through the state
 * subject and results through the show subjects. Loading an existing exercise fetches it, converts
 * it into the model, then fetches and publishes the taxonomies. Saving first asks
 * findMissingFields and converts and sends the model only when nothing is missing. Subclasses
 * supply the taxonomy fetch, both conversions, the publishing and the mandatory-field check, and
 * every subscription goes into one CompositeDisposable.
 */
package com.ixvelor.mycoachclassic.view.fragment.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.ixvelor.commonsmodel.ExerciseInput;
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

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.List;

/**
 * Loads taxonomies and an existing exercise into the form model, and saves the model as a new
 * exercise or as an update. C is the converter, M the form model, F the mandatory fields.
 */
public abstract class AbstractTrainingDrillCreationViewModel<C, M, F> extends AndroidViewModel {

    /**
     * LOADING while a request runs; BASE when idle or after a failure; ALL_LOADED once an existing
     * exercise and its taxonomies are in; MANDATORY_FIELDS_MISSING when a save is refused.
     */
    public enum State { BASE, LOADING, ALL_LOADED, MANDATORY_FIELDS_MISSING }

    /** Largest picture file accepted, in bytes. */
    public static final long MAX_PICTURE_SIZE = 10 * 1024 * 1024;

    protected final ExerciseRepository exerciseRepository;
    protected final TaxonomyRepository taxonomyRepository;
    protected final C converter;
    /**
     * Replaced as a whole by loadExistingExercise; save reads whatever it holds at call time.
     */
    public M model;

    /**
     * Publish subjects keep no history, so the view must subscribe before starting a load or save
     * to see its events.
     */
    public final PublishSubject<State> state = PublishSubject.create();
    /**
     * Null until a save is refused, then the list from that check; a later check that passes
     * leaves it as it was.
     */
    public List<F> incompleteFields;
    public final PublishSubject<Throwable> showLoadExistingExerciseError = PublishSubject.create();
    public final PublishSubject<Boolean> showCreationFail = PublishSubject.create();
    public final PublishSubject<Boolean> showCreationSuccess = PublishSubject.create();
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /** Keeps only what the loads and saves use; the other repositories and the sport are not needed here. */
    public AbstractTrainingDrillCreationViewModel(@NonNull Application application, CoreRepository coreRepository,
                                                  ExerciseRepository exerciseRepository, SeasonRepository seasonRepository,
                                                  Sport sport, StateRepository stateRepository,
                                                  TaxonomyRepository taxonomyRepository, TeamRepository teamRepository,
                                                  UserRepository userRepository, C converter, M model,
                                                  ProfileRepository profileRepository) {
        super(application);
        this.exerciseRepository = exerciseRepository;
        this.taxonomyRepository = taxonomyRepository;
        this.converter = converter;
        this.model = model;
    }

    public abstract Single<List<List<Taxonomy>>> fetchAllTaxonomies();

    public abstract List<List<Taxonomy>> blockAllTaxonomies();

    public abstract M convertExerciseToModel(ExerciseAndAllDetail exercise);

    public abstract Single<ExerciseInput> convertModelToExerciseInput(M model);

    public abstract void publishTaxonomies(List<List<Taxonomy>> taxonomies);

    public abstract List<F> findMissingFields(M model);

    /** Taxonomies always come from the server, so force changes nothing. They are published on the main thread. */
    public void loadTaxonomies(boolean force) {
        // LOADING goes out on the caller's thread before the request starts. Success and failure
        // both return to BASE, and a failed fetch raises no error event.
        state.onNext(State.LOADING);
        disposables.add(fetchAllTaxonomies().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(taxonomies -> {
                    publishTaxonomies(taxonomies);
                    state.onNext(State.BASE);
                }, error -> state.onNext(State.BASE)));
    }

    /** Loads the exercise from the server into the model, then the taxonomies; errors go to showLoadExistingExerciseError. */
    public void loadExistingExercise(String exerciseId, boolean force) {
        state.onNext(State.LOADING);
        // The model is replaced before the taxonomies are fetched, so a taxonomy failure leaves
        // the loaded exercise in the model even though BASE and the error are emitted.
        disposables.add(exerciseRepository.getExercise(exerciseId)
                .map(this::convertExerciseToModel)
                .doOnSuccess(loaded -> model = loaded)
                .flatMap(loaded -> fetchAllTaxonomies())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(taxonomies -> {
                    publishTaxonomies(taxonomies);
                    state.onNext(State.ALL_LOADED);
                }, error -> {
                    // BASE goes out before the error, so the loading state has ended when the
                    // error is shown.
                    state.onNext(State.BASE);
                    showLoadExistingExerciseError.onNext(error);
                }));
    }

    /**
     * The limit is 10 × 1024 × 1024 = 10,485,760 bytes, inclusive: a file of exactly that size
     * passes, and one byte more fails.
     */
    public boolean pictureIsOfCorrectSize(File file) {
        return file.length() <= MAX_PICTURE_SIZE;
    }

    public void saveTrainingProcess() {
        save(exerciseRepository::createExercise);
    }

    public void updateTrainingProcess(String exerciseId) {
        // Same path as creating, with the id captured for the update call.
        save(input -> exerciseRepository.updateExercise(exerciseId, input));
    }

    /** Checks the mandatory fields, then sends the converted model with the given call. */
    private void save(Function<ExerciseInput, Completable> send) {
        // The check runs synchronously on the caller's thread and before any LOADING, so a refused
        // save makes no request.
        List<F> missingFields = findMissingFields(model);
        if (!missingFields.isEmpty()) {
            // Set before the state is emitted, so observers reacting to MANDATORY_FIELDS_MISSING
            // can read it.
            incompleteFields = missingFields;
            state.onNext(State.MANDATORY_FIELDS_MISSING);
            return;
        }
        state.onNext(State.LOADING);
        // Conversion and the send both run on the io scheduler. An error from either ends in BASE
        // then showCreationFail; success ends in BASE then showCreationSuccess.
        disposables.add(convertModelToExerciseInput(model).flatMapCompletable(send)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    state.onNext(State.BASE);
                    showCreationSuccess.onNext(true);
                }, error -> {
                    state.onNext(State.BASE);
                    showCreationFail.onNext(true);
                }));
    }

    @Override
    protected void onCleared() {
        // Disposes pending loads and saves so their callbacks no longer run once the view model is
        // gone.
        disposables.clear();
    }
}
