/*
 * Fills a StatisticsFragment's injected fields for Dagger, with one Provider per field.
 * injectMembers first sets the fields declared in the base fragments through their own injectors
 * (error manager, notifier, scheduler, then view model factory) and sets featureStatsParams last.
 * It must run before any of those fields are used, which in StatisticsFragment starts with
 * onCreate reading the scheduler-independent view model factory.
 */
package com.ixvelor.mycoachclassic.view.fragment;

import com.ixvelor.mycoachclassic.di.featureParams.FeatureStatParams;
import com.ixvelor.mycoachclassic.di.qualifiers.FeatureStatsV2;
import com.ixvelor.mycoachclassic.view.fragment.model.FragmentViewModelFactory;
import com.ixvelor.sdk.core.helpers.bean.NotifierBean;
import com.ixvelor.sdk.core.helpers.manager.ErrorManager;
import com.ixvelor.sdk.core.helpers.rx.SchedulerProvider;
import com.ixvelor.sdk.core.view.fragment.AbstractCoreFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds the providers only; each injectMembers call asks every provider for a value, so whether
 * instances are shared depends on the bindings behind them.
 */
public final class StatisticsFragment_MembersInjector implements MembersInjector<StatisticsFragment> {
  public final Provider<ErrorManager> errorManagerProvider;

  public final Provider<NotifierBean> notifierBeanProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<FragmentViewModelFactory> fragmentViewModelFactoryProvider;

  public final Provider<FeatureStatParams> featureStatsParamsProvider;

  public StatisticsFragment_MembersInjector(Provider<ErrorManager> errorManagerProvider,
      Provider<NotifierBean> notifierBeanProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FragmentViewModelFactory> fragmentViewModelFactoryProvider,
      Provider<FeatureStatParams> featureStatsParamsProvider) {
    this.errorManagerProvider = errorManagerProvider;
    this.notifierBeanProvider = notifierBeanProvider;
    this.schedulerProvider = schedulerProvider;
    this.fragmentViewModelFactoryProvider = fragmentViewModelFactoryProvider;
    this.featureStatsParamsProvider = featureStatsParamsProvider;
  }

  /**
   * Static factory equal to calling the constructor, with the providers in the same order.
   */
  public static MembersInjector<StatisticsFragment> create(
      Provider<ErrorManager> errorManagerProvider,
      Provider<NotifierBean> notifierBeanProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FragmentViewModelFactory> fragmentViewModelFactoryProvider,
      Provider<FeatureStatParams> featureStatsParamsProvider) {
    return new StatisticsFragment_MembersInjector(
        errorManagerProvider,
        notifierBeanProvider,
        schedulerProvider,
        fragmentViewModelFactoryProvider,
        featureStatsParamsProvider);
  }

  @Override
  public void injectMembers(StatisticsFragment instance) {
    // Fields inherited from the base fragments are set through their own injectors, so this class
    // never touches those fields directly.
    AbstractCoreFragment_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    AbstractCoreFragment_MembersInjector.injectNotifierBean(instance, notifierBeanProvider.get());
    AbstractCoreFragment_MembersInjector.injectScheduler(instance, schedulerProvider.get());
    AbstractClassicFragment_MembersInjector.injectFragmentViewModelFactory(instance, fragmentViewModelFactoryProvider.get());
    injectFeatureStatsParams(instance, featureStatsParamsProvider.get());
  }

  /**
   * Assigns the value as given, so a null from the provider leaves featureStatsParams null, which
   * StatisticsFragment treats as the feature being off.
   */
  @InjectedFieldSignature("com.ixvelor.mycoachclassic.view.fragment.StatisticsFragment.featureStatsParams")
  @FeatureStatsV2
  public static void injectFeatureStatsParams(StatisticsFragment instance,
      FeatureStatParams featureStatsParams) {
    instance.featureStatsParams = featureStatsParams;
  }
}
