/*
 * Team data kept in the local store. A team's players are refreshed from the server as a whole
 * list and observed from the store. A single team is read locally and fetched from the server only
 * when missing.
 */
package com.ixvelor.sdk.core.repository;

import com.ixvelor.sdk.core.repository.remote.api.CoreService;
import com.ixvelor.sdk.model.local.CoreDatabase;
import com.ixvelor.sdk.model.local.daos.java.PlayerDao;
import com.ixvelor.sdk.model.local.daos.java.TeamDao;
import com.ixvelor.sdk.model.local.entities.java.Player;
import com.ixvelor.sdk.model.local.entities.java.Team;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public class TeamRepository {
    private final CoreService service;
    private final PlayerDao playerDao;
    private final TeamDao teamDao;

    public TeamRepository(CoreService service, CoreDatabase database) {
        this.service = service;
        this.playerDao = database.playerDao();
        this.teamDao = database.teamDao();
    }

    /** Replaces the stored players of the team with the server's list. */
    public Completable refreshPlayersOfTeam(String teamId) {
        return service.getPlayersOfTeam(teamId).flatMapCompletable(players -> Completable.fromAction(() -> {
            // Each fetched player is stamped with the requested team id before the team's stored
            // players are replaced.
            for (Player player : players) player.teamId = teamId;
            playerDao.replaceTeamPlayers(teamId, players);
        }));
    }

    /** Observes the stored players of the team. */
    public Flowable<List<Player>> getPlayersOfTeam(String teamId) {
        return playerDao.observeByTeam(teamId);
    }

    /** The stored team, else the server's (then stored). */
    public Single<Team> getTeam(String teamId) {
        // A null from the DAO makes the Maybe empty, which switches to the server call. The
        // fetched team is inserted before it is emitted, and a fetch failure reaches the
        // subscriber as an error.
        return Maybe.fromCallable(() -> teamDao.get(teamId))
                .switchIfEmpty(service.getTeam(teamId).doOnSuccess(teamDao::insert));
    }
}
