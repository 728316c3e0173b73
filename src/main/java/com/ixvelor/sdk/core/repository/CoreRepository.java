/*
 * Clears the legacy cached tables of the core database.
 */
package com.ixvelor.sdk.core.repository;

import com.ixvelor.sdk.model.local.CoreDatabase;

import io.reactivex.Completable;

public class CoreRepository {
    private final CoreDatabase database;

    public CoreRepository(CoreDatabase database) {
        this.database = database;
    }

    /** Empties the legacy caches (players, teams, taxonomies, exercises) so the next reads go to the server. */
    public Completable clearCache() {
        // fromAction runs nothing until subscribed, and then runs on the subscribing thread; the
        // four deletes share one runInTransaction call, so they are applied together.
        return Completable.fromAction(() -> database.runInTransaction(() -> {
            database.playerDao().deleteAll();
            database.teamDao().deleteAll();
            database.taxonomyDao().deleteAll();
            database.exerciseJavaDao().deleteAll();
        }));
    }
}
