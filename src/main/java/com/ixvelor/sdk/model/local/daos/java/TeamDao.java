/*
 * Caches teams by id: get returns null when the id is not stored, and insert overwrites a team
 * with the same key.
 */
package com.ixvelor.sdk.model.local.daos.java;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixvelor.sdk.model.local.entities.java.Team;

@Dao
public interface TeamDao {
    @Query("SELECT * FROM teams WHERE id = :id")
    Team get(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Team team);

    @Query("DELETE FROM teams")
    void deleteAll();
}
