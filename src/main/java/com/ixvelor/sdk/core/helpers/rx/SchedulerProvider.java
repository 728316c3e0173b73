/*
 * Injectable wrapper over RxJava's schedulers; io() and ui() return the library's shared instances
 * rather than new ones.
 */
package com.ixvelor.sdk.core.helpers.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/** Schedulers for background work and for the main thread. */
public class SchedulerProvider {

    @Inject
    public SchedulerProvider() {
    }

    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
