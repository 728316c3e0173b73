package com.ixvelor.sdk.corev2.utils

import com.ixvelor.sdk.model.local.entities.kotlin.DateEntity

/** This entity, or null when it was saved more than [expirationMinutes] ago. */
fun <T : DateEntity> T.filterExpired(expirationMinutes: Int): T? =
    takeIf { it.savedAt >= System.currentTimeMillis() - expirationMinutes * 60_000L }

/** The items saved within the last [expirationMinutes]. */
fun <T : DateEntity> List<T>.filterExpired(expirationMinutes: Int): List<T> =
    filter { it.filterExpired(expirationMinutes) != null }
