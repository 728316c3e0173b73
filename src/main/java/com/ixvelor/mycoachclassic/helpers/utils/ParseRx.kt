package com.ixvelor.mycoachclassic.helpers.utils

import com.ixvelor.sdk.parse.appupdate.AppUpdate
import com.ixvelor.sdk.parse.appupdate.AppUpdateRepository
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

/**
 * Rx access to the Parse-backed checks.
 */
class ParseRx(private val appUpdateRepository: AppUpdateRepository) {

    /** Emits the update to ask for, or completes empty; runs on the io scheduler. */
    fun checkAppUpdate(): Maybe<AppUpdate> =
        Maybe.fromCallable<AppUpdate> { appUpdateRepository.getAppUpdate() }.subscribeOn(Schedulers.io())
}
