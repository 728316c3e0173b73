/*
 * Gives the statistics screen its current team and that team's players. Every call first loads the
 * user's profile, then reads the current team id from the state repository and fails when there is
 * none. The team and player loads retry through the refreshed processor. After an error they wait
 * for the next successful refreshSelectedTeamPlayers() and then run again from the profile load.
 */
package com.ixvelor.mycoachclassic.view.fragment.model;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.ixvelor.sdk.core.repository.CoreRepository;
import com.ixvelor.sdk.core.repository.ProfileRepository;
import com.ixvelor.sdk.core.repository.StateRepository;
import com.ixvelor.sdk.core.repository.TeamRepository;
import com.ixvelor.sdk.model.local.entities.java.Player;
import com.ixvelor.sdk.model.local.entities.java.Team;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.List;

import javax.inject.Inject;

/** Players of the user's current team (from the state saved with the profile). */
public class StatisticsViewModel extends ViewModel {
    private final ProfileRepository profileRepository;
    private final StateRepository stateRepository;
    private final TeamRepository teamRepository;
    private final CoreRepository coreRepository;
    /**
     * Volatile because it is written on the thread where the team load succeeds and read from the
     * screen; null until loadTeamOfUser first succeeds.
     */
    private volatile Team teamOfUser;
    /** Signals each refresh of the players that succeeded. */
    private final FlowableProcessor<Boolean> refreshed = PublishProcessor.<Boolean>create().toSerialized();

    @Inject
    public StatisticsViewModel(ProfileRepository profileRepository, StateRepository stateRepository,
                               TeamRepository teamRepository, CoreRepository coreRepository) {
        this.profileRepository = profileRepository;
        this.stateRepository = stateRepository;
        this.teamRepository = teamRepository;
        this.coreRepository = coreRepository;
    }

    /** Loads the profile (which saves the current state), then gives the current team id. */
    private Single<String> currentTeamId() {
        return profileRepository.loadProfileOfCurrentUser(false).map(profile -> {
            String teamId = stateRepository.getCurrentTeamId();
            // A missing team id errors the Single, which the loads below turn into a wait for the
            // next refresh.
            if (teamId == null) throw new IllegalStateException("The user has no team");
            return teamId;
        });
    }

    public Completable loadTeamOfUser() {
        // Nothing runs until subscribed, and each retry resubscribes the whole chain, the profile
        // load included.
        return currentTeamId().flatMap(teamRepository::getTeam).doOnSuccess(team -> teamOfUser = team).ignoreElement()
                .retryWhen(this::afterNextRefresh);
    }

    @Nullable
    public Team getTeamOfUser() {
        return teamOfUser;
    }

    public Completable refreshSelectedTeamPlayers() {
        // Only a completed refresh signals; a failed one does not wake the waiting loads.
        return currentTeamId().flatMapCompletable(teamRepository::refreshPlayersOfTeam).doOnComplete(() -> refreshed.onNext(true));
    }

    public Flowable<List<Player>> getSelectedTeamPlayers() {
        return currentTeamId().flatMapPublisher(teamRepository::getPlayersOfTeam).retryWhen(this::afterNextRefresh);
    }

    /** A load that failed (the server down at start, say) starts again after the next successful refresh. */
    private Flowable<Boolean> afterNextRefresh(Flowable<Throwable> errors) {
        // Each error waits for one refresh signal, and a newer error replaces the wait. Since the
        // processor never completes, a failed load waits until a refresh succeeds or the
        // subscriber disposes.
        return errors.switchMap(error -> refreshed.take(1));
    }

    public Completable clearCache() {
        return coreRepository.clearCache();
    }
}
