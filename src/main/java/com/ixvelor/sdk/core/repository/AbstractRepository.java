/*
 * Generic base whose five operations each forward straight to the LocalStore that the subclass
 * passes in, returning the store's Completable or Flowable unchanged. The repository adds no
 * caching or threading of its own, so any scheduling is left to the caller or the store.
 */
package com.ixvelor.sdk.core.repository;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/** Base of the legacy repositories: single-entity operations delegated to a local store. */
public abstract class AbstractRepository<T> {

    /** Local store of one entity type. */
    public interface LocalStore<T> {
        Completable insert(T entity);
        Completable update(T entity);
        Completable upsert(T entity);
        Completable delete(T entity);
        Flowable<T> get(T entity);
    }

    protected final LocalStore<T> localStore;

    protected AbstractRepository(LocalStore<T> localStore) {
        this.localStore = localStore;
    }

    public Completable insert(T entity) { return localStore.insert(entity); }
    public Completable update(T entity) { return localStore.update(entity); }
    public Completable upsert(T entity) { return localStore.upsert(entity); }
    public Completable delete(T entity) { return localStore.delete(entity); }
    public Flowable<T> get(T entity) { return localStore.get(entity); }
}
