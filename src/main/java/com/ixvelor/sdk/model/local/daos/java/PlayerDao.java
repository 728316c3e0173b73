/*
 * Caches players per team; reads stream them sorted by last name, then first name, and re-emit on
 * any change to the players table.
 */
package com.ixvelor.sdk.model.local.daos.java;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.ixvelor.sdk.model.local.entities.java.Player;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class PlayerDao {
    @Query("SELECT * FROM players WHERE teamId = :teamId ORDER BY lastName, firstName")
    public abstract Flowable<List<Player>> observeByTeam(String teamId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<Player> players);

    @Query("DELETE FROM players WHERE teamId = :teamId")
    public abstract void deleteByTeam(String teamId);

    @Query("DELETE FROM players")
    public abstract void deleteAll();

    /** Replaces the stored players of a team with the given ones. */
    @Transaction
    public void replaceTeamPlayers(String teamId, List<Player> players) {
        // Deleting first drops players missing from the list: stored A, B, C given B, D leaves B,
        // D, and an empty list just clears the team.
        deleteByTeam(teamId);
        insertAll(players);
    }
}
