/*
 * Serves stored taxonomy lists but refreshes them first. The three public reads pass only their
 * DAO query to refreshThenRead. That method fetches the group, prepares and stores it, then runs
 * the query once.
 */
package com.ixvelor.sdk.core.repository;

import com.ixvelor.sdk.core.repository.remote.api.CoreService;
import com.ixvelor.sdk.model.local.CoreDatabase;
import com.ixvelor.sdk.model.local.daos.java.TaxonomyDao;
import com.ixvelor.sdk.model.local.entities.java.Taxonomy;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Taxonomies of a group: each call refreshes the group from the server into the local store, then
 * emits the matching stored list once, working on the io scheduler.
 */
public class TaxonomyRepository {
    private final CoreService service;
    private final TaxonomyDao dao;

    public TaxonomyRepository(CoreService service, CoreDatabase database) {
        this.service = service;
        this.dao = database.taxonomyDao();
    }

    public Flowable<List<Taxonomy>> getAllWithoutParent(String group, String locale) {
        return refreshThenRead(group, locale, () -> dao.getWithoutParent(group));
    }

    public Flowable<List<Taxonomy>> getAllWithParent(String group, String locale) {
        return refreshThenRead(group, locale, () -> dao.getWithParent(group));
    }

    /** Taxonomies of the group whose parent is one of the given ones. */
    public Flowable<List<Taxonomy>> getAllWithParents(String group, List<Taxonomy> parents, String locale) {
        // The ids are taken when the method is called, not on subscription, so later edits to the
        // parents list have no effect on the query.
        List<String> parentIds = new ArrayList<>();
        for (Taxonomy parent : parents) parentIds.add(parent.getId());
        return refreshThenRead(group, locale, () -> dao.getWithParents(group, parentIds));
    }

    /**
     * A failed fetch or a failed store ends the Flowable with that error, and the query never
     * runs.
     */
    private Flowable<List<Taxonomy>> refreshThenRead(String group, String locale, Callable<List<Taxonomy>> read) {
        return service.getTaxonomies(group, locale)
                .flatMapCompletable(taxonomies -> Completable.fromAction(() -> {
                    for (Taxonomy taxonomy : taxonomies) {
                        // The group is always overwritten with the requested one, but the locale
                        // is filled only when missing. With "fr" requested, an item without a
                        // locale is stored as "fr", while one already in "en" stays "en".
                        taxonomy.groupId = group;
                        if (taxonomy.locale == null) taxonomy.locale = locale;
                    }
                    dao.replaceGroup(group, taxonomies);
                }))
                .andThen(Flowable.fromCallable(read))
                .subscribeOn(Schedulers.io());
    }
}
