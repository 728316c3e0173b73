/*
 * Fills the drill creation fragment's three injected fields from their providers: the view model
 * factory, the scheduler provider and the error manager. create() builds an injector around the
 * providers. injectMembers() reads each provider once per call and writes the fields through the
 * static setters, which are public so they can also be used one field at a time. Nothing is cached
 * here: each injection gets what the provider returns at that moment.
 */
package com.ixvelor.mycoachclassic.view.fragment;

import com.ixvelor.mycoachclassic.view.fragment.model.FragmentViewModelFactory;
import com.ixvelor.sdk.core.helpers.manager.ErrorManager;
import com.ixvelor.sdk.core.helpers.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DefaultTrainingDrillCreationFragment_MembersInjector implements MembersInjector<DefaultTrainingDrillCreationFragment> {
  private final Provider<FragmentViewModelFactory> viewModelFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ErrorManager> errorHandlerProvider;

  public DefaultTrainingDrillCreationFragment_MembersInjector(
      Provider<FragmentViewModelFactory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<ErrorManager> errorHandlerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<DefaultTrainingDrillCreationFragment> create(
      Provider<FragmentViewModelFactory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<ErrorManager> errorHandlerProvider) {
    return new DefaultTrainingDrillCreationFragment_MembersInjector(viewModelFactoryProvider,
        schedulerProvider, errorHandlerProvider);
  }

  /**
   * Fields are set in declaration order; if a provider throws, the fields after it keep their
   * previous value, which is null on a fresh fragment.
   */
  @Override
  public void injectMembers(DefaultTrainingDrillCreationFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Each setter writes the public field directly; the annotation names the field it fills.
   */
  @InjectedFieldSignature("com.ixvelor.mycoachclassic.view.fragment.DefaultTrainingDrillCreationFragment.viewModelFactory")
  public static void injectViewModelFactory(DefaultTrainingDrillCreationFragment instance,
      FragmentViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.ixvelor.mycoachclassic.view.fragment.DefaultTrainingDrillCreationFragment.schedulerProvider")
  public static void injectSchedulerProvider(DefaultTrainingDrillCreationFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  @InjectedFieldSignature("com.ixvelor.mycoachclassic.view.fragment.DefaultTrainingDrillCreationFragment.errorHandler")
  public static void injectErrorHandler(DefaultTrainingDrillCreationFragment instance,
      ErrorManager errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
