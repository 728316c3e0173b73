package com.ixvelor.sdk.corev2.di

import javax.inject.Qualifier

/** The app's URL scheme (String). */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class AppScheme

/** The app's version name (String). */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class AppVersionName

/** Whether teams are filtered by the app's sport (boolean). */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class FilterTeamsBySportEnabled

/** The login screen's activity class. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class LoginActivityClass

/** Document types left out of the multimedia lists (Set<DocumentType>). */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class MultimediaDocumentFilterOut

/** ACL modules a team needs to be shown (Set<AclModule>). */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class TeamAclFilters
