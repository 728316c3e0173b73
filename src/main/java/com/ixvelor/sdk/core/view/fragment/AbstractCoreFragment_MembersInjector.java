/*
 * Sets the three injected fields of an AbstractCoreFragment from Dagger providers. injectMembers
 * takes one value from each provider per call and assigns it, in the order error manager,
 * notifier, scheduler. The static inject methods set a single field directly, which works because
 * those fields are public.
 */
package com.ixvelor.sdk.core.view.fragment;

import com.ixvelor.sdk.core.helpers.bean.NotifierBean;
import com.ixvelor.sdk.core.helpers.manager.ErrorManager;
import com.ixvelor.sdk.core.helpers.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AbstractCoreFragment_MembersInjector implements MembersInjector<AbstractCoreFragment> {
  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<NotifierBean> notifierBeanProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AbstractCoreFragment_MembersInjector(Provider<ErrorManager> errorManagerProvider,
      Provider<NotifierBean> notifierBeanProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.errorManagerProvider = errorManagerProvider;
    this.notifierBeanProvider = notifierBeanProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Factory used in place of the constructor. It only keeps the providers, so nothing is obtained
   * from them until injectMembers runs.
   */
  public static MembersInjector<AbstractCoreFragment> create(
      Provider<ErrorManager> errorManagerProvider, Provider<NotifierBean> notifierBeanProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AbstractCoreFragment_MembersInjector(errorManagerProvider, notifierBeanProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(AbstractCoreFragment instance) {
    // Each get goes back to the provider, so whether two fragments share an instance depends on
    // how the binding is scoped, not on this injector.
    injectErrorManager(instance, errorManagerProvider.get());
    injectNotifierBean(instance, notifierBeanProvider.get());
    injectScheduler(instance, schedulerProvider.get());
  }

  @InjectedFieldSignature("com.ixvelor.sdk.core.view.fragment.AbstractCoreFragment.errorManager")
  public static void injectErrorManager(AbstractCoreFragment instance, ErrorManager errorManager) {
    instance.errorManager = errorManager;
  }

  @InjectedFieldSignature("com.ixvelor.sdk.core.view.fragment.AbstractCoreFragment.notifierBean")
  public static void injectNotifierBean(AbstractCoreFragment instance, NotifierBean notifierBean) {
    instance.notifierBean = notifierBean;
  }

  @InjectedFieldSignature("com.ixvelor.sdk.core.view.fragment.AbstractCoreFragment.scheduler")
  public static void injectScheduler(AbstractCoreFragment instance, SchedulerProvider scheduler) {
    instance.scheduler = scheduler;
  }
}
