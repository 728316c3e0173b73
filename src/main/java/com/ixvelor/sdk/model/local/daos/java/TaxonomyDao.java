/*
 * Holds taxonomies by group as a tree linked through parentId, where roots have no parent and
 * children point at one. Each group is replaced as a whole.
 */
package com.ixvelor.sdk.model.local.daos.java;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.ixvelor.sdk.model.local.entities.java.Taxonomy;

import java.util.List;

@Dao
public abstract class TaxonomyDao {
    @Query("SELECT * FROM taxonomies WHERE groupId = :group AND parentId IS NULL ORDER BY value")
    public abstract List<Taxonomy> getWithoutParent(String group);

    @Query("SELECT * FROM taxonomies WHERE groupId = :group AND parentId IS NOT NULL ORDER BY value")
    public abstract List<Taxonomy> getWithParent(String group);

    /**
     * An empty parentIds list matches nothing and returns an empty list.
     */
    @Query("SELECT * FROM taxonomies WHERE groupId = :group AND parentId IN (:parentIds) ORDER BY value")
    public abstract List<Taxonomy> getWithParents(String group, List<String> parentIds);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<Taxonomy> taxonomies);

    @Query("DELETE FROM taxonomies WHERE groupId = :group")
    public abstract void deleteGroup(String group);

    @Query("DELETE FROM taxonomies")
    public abstract void deleteAll();

    /** Replaces the stored taxonomies of a group with the given ones. */
    @Transaction
    public void replaceGroup(String group, List<Taxonomy> taxonomies) {
        // Runs in one transaction, so readers never see the group half-replaced, and taxonomies
        // left out of the list are gone afterwards.
        deleteGroup(group);
        insertAll(taxonomies);
    }
}
