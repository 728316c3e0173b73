/*
 * Dagger members injector for EventDetailInnerFragment. It holds the provider of the view model
 * factory, asks it for a factory on each injectMembers call and stores the result in the
 * fragment's vmFactory field.
 */
package com.ixvelor.sdk.calendar.eventdetail;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills EventDetailInnerFragment's injected field.
 */
public final class EventDetailInnerFragment_MembersInjector implements MembersInjector<EventDetailInnerFragment> {
  public final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  public EventDetailInnerFragment_MembersInjector(Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static MembersInjector<EventDetailInnerFragment> create(
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    return new EventDetailInnerFragment_MembersInjector(vmFactoryProvider);
  }

  @Override
  public void injectMembers(EventDetailInnerFragment instance) {
    // The provider is asked again on every call, so each injected fragment gets whatever the
    // binding's scope yields.
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  @InjectedFieldSignature("com.ixvelor.sdk.calendar.eventdetail.EventDetailInnerFragment.vmFactory")
  public static void injectVmFactory(EventDetailInnerFragment instance, ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
