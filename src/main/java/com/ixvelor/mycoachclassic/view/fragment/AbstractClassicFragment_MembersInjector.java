/*
 * Fills a fragment's injected fields from four providers: the error manager, notifier and
 * scheduler declared by the core fragment, then this class's view model factory. create() builds
 * the injector from the providers. injectMembers() asks each provider for a value on every call,
 * so whether two fragments share an instance depends on how the provider is bound. The static
 * field setter can also be called on its own.
 */
package com.ixvelor.mycoachclassic.view.fragment;

import com.ixvelor.mycoachclassic.view.fragment.model.FragmentViewModelFactory;
import com.ixvelor.sdk.core.helpers.bean.NotifierBean;
import com.ixvelor.sdk.core.helpers.manager.ErrorManager;
import com.ixvelor.sdk.core.helpers.rx.SchedulerProvider;
import com.ixvelor.sdk.core.view.fragment.AbstractCoreFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AbstractClassicFragment_MembersInjector implements MembersInjector<AbstractClassicFragment> {
  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<NotifierBean> notifierBeanProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FragmentViewModelFactory> fragmentViewModelFactoryProvider;

  public AbstractClassicFragment_MembersInjector(Provider<ErrorManager> errorManagerProvider,
      Provider<NotifierBean> notifierBeanProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<FragmentViewModelFactory> fragmentViewModelFactoryProvider) {
    this.errorManagerProvider = errorManagerProvider;
    this.notifierBeanProvider = notifierBeanProvider;
    this.schedulerProvider = schedulerProvider;
    this.fragmentViewModelFactoryProvider = fragmentViewModelFactoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<AbstractClassicFragment> create(
      Provider<ErrorManager> errorManagerProvider, Provider<NotifierBean> notifierBeanProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FragmentViewModelFactory> fragmentViewModelFactoryProvider) {
    return new AbstractClassicFragment_MembersInjector(errorManagerProvider, notifierBeanProvider,
        schedulerProvider, fragmentViewModelFactoryProvider);
  }

  /**
   * Superclass fields are set first, through the core fragment's static setters, then the view
   * model factory; a provider that throws leaves the fields after it unset.
   */
  @Override
  public void injectMembers(AbstractClassicFragment instance) {
    AbstractCoreFragment_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    AbstractCoreFragment_MembersInjector.injectNotifierBean(instance, notifierBeanProvider.get());
    AbstractCoreFragment_MembersInjector.injectScheduler(instance, schedulerProvider.get());
    injectFragmentViewModelFactory(instance, fragmentViewModelFactoryProvider.get());
  }

  /**
   * Writes the public field directly; the annotation records which field it fills.
   */
  @InjectedFieldSignature("com.ixvelor.mycoachclassic.view.fragment.AbstractClassicFragment.fragmentViewModelFactory")
  public static void injectFragmentViewModelFactory(AbstractClassicFragment instance,
      FragmentViewModelFactory fragmentViewModelFactory) {
    instance.fragmentViewModelFactory = fragmentViewModelFactory;
  }
}
