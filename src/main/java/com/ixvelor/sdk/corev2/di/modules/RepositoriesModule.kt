/*
 * Dagger module binding data source interfaces to their repositories. Each @Provides method
 * receives the services, DAOs, converters and other data sources from the graph and builds the
 * repository by hand. The methods carry no scope annotation, so Dagger runs them, and creates a
 * new repository, for every injection unless a scope is applied elsewhere.
 */
package com.ixvelor.sdk.corev2.di.modules

import com.ixvelor.sdk.corev2.data.converters.AccountSubscriptionConverter
import com.ixvelor.sdk.corev2.data.converters.TaxonomyConverter
import com.ixvelor.sdk.corev2.data.converters.TrainingConverter
import com.ixvelor.sdk.corev2.data.datasources.AccountSubscriptionDataSource
import com.ixvelor.sdk.corev2.data.datasources.ProfileDataSource
import com.ixvelor.sdk.corev2.data.datasources.StateDataSource
import com.ixvelor.sdk.corev2.data.datasources.TrainingDataSource
import com.ixvelor.sdk.corev2.data.remote.services.AccountSubscriptionService
import com.ixvelor.sdk.corev2.data.remote.services.TrainingService
import com.ixvelor.sdk.corev2.data.repositories.AccountSubscriptionRepository
import com.ixvelor.sdk.corev2.data.repositories.TrainingRepository
import com.ixvelor.sdk.model.local.daos.kotlin.AccountSubscriptionLocationDao
import com.ixvelor.sdk.model.local.daos.kotlin.AccountSubscriptionQuestionnaireDao
import com.ixvelor.sdk.model.local.daos.kotlin.AccountSubscriptionTaxonomyDao
import com.ixvelor.sdk.model.local.daos.kotlin.CalendarEventDao
import com.ixvelor.sdk.model.local.daos.kotlin.ExerciseDao
import com.ixvelor.sdk.model.local.daos.kotlin.TrainingDao
import dagger.Module
import dagger.Provides

/** Internal because its parameters are internal services; the kept *_Factory classes call it from Java. */
@Module
internal class RepositoriesModule {

    /**
     * The repository constructor takes the three DAOs first and the service fourth, so the
     * arguments are reordered here. Keep this order in step with AccountSubscriptionRepository's
     * constructor, because the tag and location DAOs could be swapped without a type error only if
     * their types matched.
     */
    @Provides
    fun provideAccountSubscriptionDataSource(
        remote: AccountSubscriptionService,
        questionnaireLocal: AccountSubscriptionQuestionnaireDao,
        tagsLocal: AccountSubscriptionTaxonomyDao,
        locationsLocal: AccountSubscriptionLocationDao,
        converter: AccountSubscriptionConverter,
        taxonomyConverter: TaxonomyConverter,
        profileDataSource: ProfileDataSource
    ): AccountSubscriptionDataSource = AccountSubscriptionRepository(
        questionnaireLocal, tagsLocal, locationsLocal, remote, converter, taxonomyConverter, profileDataSource
    )

    /**
     * The arguments follow the parameter order of the TrainingRepository constructor, which is
     * internal, so this module is the only place outside its package that builds it.
     */
    @Provides
    fun provideTrainingDataSource(
        remote: TrainingService,
        local: TrainingDao,
        exerciseDao: ExerciseDao,
        converter: TrainingConverter,
        stateDataSource: StateDataSource,
        calendarLocal: CalendarEventDao
    ): TrainingDataSource = TrainingRepository(remote, local, exerciseDao, converter, stateDataSource, calendarLocal)
}
