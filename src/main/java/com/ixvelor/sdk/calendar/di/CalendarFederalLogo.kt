package com.ixvelor.sdk.calendar.di

import javax.inject.Qualifier

/** Drawable resource id of the federation logo, null when there is none. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class CalendarFederalLogo
