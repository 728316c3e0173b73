/*
 * Keeps training sessions in step between a remote API and a local store. Create, update and
 * delete call the remote repository first, then apply the same change locally through the base
 * class, then clear the core cache. Reads come from the local store. The refresh methods pull
 * sessions from the remote side and upsert them locally, and single-session refresh also records
 * the session's RPE questionnaire link. Because each chain is built with `andThen`/`flatMap`, a
 * failing remote call ends the chain before any local write or cache clear.
 */
package com.ixvelor.sdk.core.repository;

import androidx.annotation.NonNull;

import com.ixvelor.sdk.core.repository.remote.TrainingSessionRemoteRepository;
import com.ixvelor.sdk.core.repository.remote.TrainingSessionsRemoteRepository;
import com.ixvelor.sdk.core.repository.remote.api.extractor.HrefExtractor;
import com.ixvelor.sdk.mapping.converter.TrainingSessionConverter;
import com.ixvelor.sdk.mapping.json.response.TrainingSessionResponse;
import com.ixvelor.sdk.mapping.json.response.TrainingSessionsResponse;
import com.ixvelor.sdk.model.local.entities.java.Season;
import com.ixvelor.sdk.model.local.entities.java.Team;
import com.ixvelor.sdk.model.local.entities.java.TrainingSession;
import com.ixvelor.sdk.model.local.repositories.java.CalendarEventQuestionnaireLocalRepository;
import com.ixvelor.sdk.model.local.repositories.java.TrainingSessionLocalRepository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import lombok.Builder;

public class TrainingSessionRepositoryImpl extends AbstractRepository<TrainingSession> implements TrainingSessionRepository {
    public final CoreRepository coreRepository;
    public final TrainingSessionRemoteRepository trainingSessionRemoteRepository;
    public final TrainingSessionsRemoteRepository trainingSessionsRemoteRepository;
    public final TrainingSessionLocalRepository trainingSessionLocalRepository;
    public final CalendarEventQuestionnaireLocalRepository calendarEventQuestionnaireLocalRepository;

    /**
     * The constructor is private, so instances are built only through the Lombok-generated
     * builder. Any dependency left unset on the builder is passed here as null.
     */
    @Builder
    private TrainingSessionRepositoryImpl(CoreRepository coreRepository,
                                          TrainingSessionRemoteRepository trainingSessionRemoteRepository,
                                          TrainingSessionsRemoteRepository trainingSessionsRemoteRepository,
                                          TrainingSessionLocalRepository trainingSessionLocalRepository,
                                          CalendarEventQuestionnaireLocalRepository calendarEventQuestionnaireLocalRepository) {
        // The local repository is handed to the base class, so the `super.get`, `super.insert`,
        // `super.update`, `super.delete` and `upsert` calls below work on it. It is also kept in
        // its own field for the team/season queries.
        super(trainingSessionLocalRepository);
        this.coreRepository = coreRepository;
        this.trainingSessionRemoteRepository = trainingSessionRemoteRepository;
        this.trainingSessionsRemoteRepository = trainingSessionsRemoteRepository;
        this.trainingSessionLocalRepository = trainingSessionLocalRepository;
        this.calendarEventQuestionnaireLocalRepository = calendarEventQuestionnaireLocalRepository;
    }

    @Override
    public Completable delete(@NonNull TrainingSession trainingSession) {
        // The remote delete runs first. If it errors, `andThen` never subscribes to the local
        // delete or the cache clear, so the local copy stays in place.
        return trainingSessionRemoteRepository.deleteTrainingSession(trainingSession.getId())
                .andThen(super.delete(trainingSession))
                .andThen(coreRepository.clearCache());
    }

    @Override
    public Flowable<TrainingSession> get(@NonNull TrainingSession trainingSession) {
        // Delegates unchanged to the base class and makes no remote call.
        return super.get(trainingSession);
    }

    @Override
    public Completable update(@NonNull TrainingSession trainingSession) {
        // Same order as delete. The request body is built from the passed entity, and the local
        // update and cache clear run only after the remote update completes.
        return trainingSessionRemoteRepository.updateTrainingSession(trainingSession.getId(), TrainingSessionConverter.toTrainingSessionRequest(trainingSession))
                .andThen(super.update(trainingSession))
                .andThen(coreRepository.clearCache());
    }

    @Override
    public Single<TrainingSession> create(@NonNull final Team team, @NonNull final Season season, @NonNull final TrainingSession trainingSession) {
        // The server response is merged with the original entity and the team and season ids to
        // form the stored session. The caller receives this converted session, not the argument,
        // and only after the insert and cache clear complete.
        return trainingSessionRemoteRepository.createTrainingSession(team.getId(), season.getId(), TrainingSessionConverter.toTrainingSessionRequest(trainingSession))
                .map(trainingSessionResponse -> TrainingSessionConverter.toTrainingSession(trainingSession, trainingSessionResponse, team.getId(), season.getId()))
                .flatMap(newTrainingSession -> super.insert(newTrainingSession)
                        .andThen(coreRepository.clearCache())
                        .toSingleDefault(newTrainingSession)
                );
    }

    @Override
    public Completable deleteAll(@NonNull final Team team, @NonNull final Season season) {
        // Clears only the local rows for this team and season. Nothing is sent to the remote API.
        return trainingSessionLocalRepository.deleteAll(team.getId(), season.getId());
    }

    @Override
    public Single<TrainingSessionResponse> fetchResponse(@NonNull String trainingSessionId) {
        // Returns the raw remote response without storing or converting it.
        return trainingSessionRemoteRepository.getTrainingSession(trainingSessionId);
    }

    @Override
    public Flowable<List<TrainingSession>> getAll(@NonNull final Team team, @NonNull final Season season) {
        // Reads only the local store; call `refreshAll` first to load remote data.
        return trainingSessionLocalRepository.getAll(team.getId(), season.getId());
    }

    @Override
    public Completable refresh(@NonNull final Team team, @NonNull final Season season, @NonNull final TrainingSession trainingSession) {
        // After the upsert completes, the response is emitted again with `Single.just` so the next
        // step can read its questionnaire href.
        return trainingSessionRemoteRepository.getTrainingSession(trainingSession.getId())
                .flatMap(trainingSessionResponse -> upsert(TrainingSessionConverter.toTrainingSession(trainingSessionResponse, team.getId(), season.getId())
                ).andThen(Single.just(trainingSessionResponse)))
                .flatMapCompletable(trainingSessionResponse -> {
                            // A response without an RPE questionnaire href gives a null UUID.
                            String questionnaireUuid = HrefExtractor.getUuid(trainingSessionResponse.getRpeQuestionnaireHref());

                            // In that case the refresh completes without touching the
                            // calendar-event questionnaire table.
                            if (questionnaireUuid == null) {
                                return Completable.complete();
                            }

                            // The session UUID comes from the response, not from the
                            // `trainingSession` argument.
                            String trainingSessionUuid = HrefExtractor.getUuid(trainingSessionResponse);
                            return calendarEventQuestionnaireLocalRepository.updateQuestionnaireId(trainingSessionUuid, questionnaireUuid);
                        }
                );
    }

    @Override
    public Completable refreshAll(@NonNull final Team team, @NonNull final Season season) {
        // One remote call fetches every session for the team and season. The list is flattened,
        // each item is converted, and the items are collected back into a single list so
        // `upsertAll` runs once. An empty remote list still reaches `upsertAll` as an empty list.
        // Unlike create, update and delete, this chain does not clear the core cache.
        return trainingSessionsRemoteRepository.getTrainingSessions(team.getId(), season.getId())
                .toObservable()
                .map(TrainingSessionsResponse::getTrainingSessions)
                .flatMapIterable(trainingSessionResponses -> trainingSessionResponses)
                .map(trainingSessionResponse -> TrainingSessionConverter.toTrainingSession(trainingSessionResponse, team.getId(), season.getId()))
                .toList()
                .flatMapCompletable(trainingSessions -> trainingSessionLocalRepository.upsertAll(team.getId(), season.getId(), trainingSessions));
    }
}
