/*
 * Dagger `Factory` that builds a `TrainingDataSource` from six dependencies, following the same
 * pattern as the account-subscription factory. Providers are stored when the factory is created
 * and resolved on each `get`. The resolved values are passed to
 * `RepositoriesModule.provideTrainingDataSource`, and a null result is turned into an exception.
 */
package com.ixvelor.sdk.corev2.di.modules;

import com.ixvelor.sdk.corev2.data.converters.TrainingConverter;
import com.ixvelor.sdk.corev2.data.datasources.StateDataSource;
import com.ixvelor.sdk.corev2.data.datasources.TrainingDataSource;
import com.ixvelor.sdk.corev2.data.remote.services.TrainingService;
import com.ixvelor.sdk.model.local.daos.kotlin.CalendarEventDao;
import com.ixvelor.sdk.model.local.daos.kotlin.ExerciseDao;
import com.ixvelor.sdk.model.local.daos.kotlin.TrainingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideTrainingDataSourceFactory implements Factory<TrainingDataSource> {
  /**
   * Module whose provides method constructs the training data source.
   */
  public final RepositoriesModule module;

  public final Provider<TrainingService> remoteProvider;

  public final Provider<TrainingDao> localProvider;

  public final Provider<ExerciseDao> exerciseDaoProvider;

  public final Provider<TrainingConverter> converterProvider;

  public final Provider<StateDataSource> stateDataSourceProvider;

  public final Provider<CalendarEventDao> calendarLocalProvider;

  public RepositoriesModule_ProvideTrainingDataSourceFactory(RepositoriesModule module,
      Provider<TrainingService> remoteProvider, Provider<TrainingDao> localProvider,
      Provider<ExerciseDao> exerciseDaoProvider, Provider<TrainingConverter> converterProvider,
      Provider<StateDataSource> stateDataSourceProvider,
      Provider<CalendarEventDao> calendarLocalProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
    this.exerciseDaoProvider = exerciseDaoProvider;
    this.converterProvider = converterProvider;
    this.stateDataSourceProvider = stateDataSourceProvider;
    this.calendarLocalProvider = calendarLocalProvider;
  }

  @Override
  public TrainingDataSource get() {
    // Resolves each of the six providers on every call, in the module method's parameter order,
    // then delegates. Nothing is cached here.
    return provideTrainingDataSource(module, remoteProvider.get(), localProvider.get(), exerciseDaoProvider.get(), converterProvider.get(), stateDataSourceProvider.get(), calendarLocalProvider.get());
  }

  public static RepositoriesModule_ProvideTrainingDataSourceFactory create(
      RepositoriesModule module, Provider<TrainingService> remoteProvider,
      Provider<TrainingDao> localProvider, Provider<ExerciseDao> exerciseDaoProvider,
      Provider<TrainingConverter> converterProvider,
      Provider<StateDataSource> stateDataSourceProvider,
      Provider<CalendarEventDao> calendarLocalProvider) {
    // Static equivalent of the constructor.
    return new RepositoriesModule_ProvideTrainingDataSourceFactory(module, remoteProvider, localProvider, exerciseDaoProvider, converterProvider, stateDataSourceProvider, calendarLocalProvider);
  }

  public static TrainingDataSource provideTrainingDataSource(RepositoriesModule instance,
      TrainingService remote, TrainingDao local, ExerciseDao exerciseDao,
      TrainingConverter converter, StateDataSource stateDataSource,
      CalendarEventDao calendarLocal) {
    // A null return from the module method becomes a NullPointerException carrying this message,
    // so injection sites never receive null.
    return Preconditions.checkNotNull(instance.provideTrainingDataSource(remote, local, exerciseDao, converter, stateDataSource, calendarLocal), "Cannot return null from a non-@Nullable @Provides method");
  }
}
