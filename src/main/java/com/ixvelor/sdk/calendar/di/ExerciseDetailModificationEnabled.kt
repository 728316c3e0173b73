package com.ixvelor.sdk.calendar.di

import javax.inject.Qualifier

/** Whether an exercise's details may be modified. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class ExerciseDetailModificationEnabled
