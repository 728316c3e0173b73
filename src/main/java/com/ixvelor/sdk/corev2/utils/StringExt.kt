package com.ixvelor.sdk.corev2.utils

/** "mer." gives "mer"; an empty string stays empty. */
fun String.removeLastChar(): String = dropLast(1)
