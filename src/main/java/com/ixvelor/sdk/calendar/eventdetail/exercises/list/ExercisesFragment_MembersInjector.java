/*
 * Dagger members injector for ExercisesFragment, built by create or by the constructor from four
 * providers: the view model factory, the document URL helper, the federal logo id and the sport.
 * injectMembers asks each provider once per call and assigns the results. It fills the vmFactory
 * field inherited from EventDetailInnerFragment through that class's own injector, before the
 * fragment's own fields. Each static inject method sets one field and can be called on its own.
 */
package com.ixvelor.sdk.calendar.eventdetail.exercises.list;

import androidx.lifecycle.ViewModelProvider;

import com.ixvelor.sdk.calendar.di.CalendarFederalLogo;
import com.ixvelor.sdk.calendar.eventdetail.EventDetailInnerFragment_MembersInjector;
import com.ixvelor.sdk.corev2.utils.DocumentUrlHelper;
import com.ixvelor.sdk.model.common.java.Sport;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills ExercisesFragment's injected fields, the inherited one included.
 */
public final class ExercisesFragment_MembersInjector implements MembersInjector<ExercisesFragment> {
  public final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  public final Provider<DocumentUrlHelper> documentUrlHelperProvider;

  /**
   * Boxed Integer, so a null logo id can be carried through to the field.
   */
  public final Provider<Integer> federalLogoProvider;

  public final Provider<Sport> sportProvider;

  public ExercisesFragment_MembersInjector(Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<DocumentUrlHelper> documentUrlHelperProvider, Provider<Integer> federalLogoProvider,
      Provider<Sport> sportProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
    this.documentUrlHelperProvider = documentUrlHelperProvider;
    this.federalLogoProvider = federalLogoProvider;
    this.sportProvider = sportProvider;
  }

  public static MembersInjector<ExercisesFragment> create(
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<DocumentUrlHelper> documentUrlHelperProvider, Provider<Integer> federalLogoProvider,
      Provider<Sport> sportProvider) {
    return new ExercisesFragment_MembersInjector(vmFactoryProvider, documentUrlHelperProvider,
        federalLogoProvider, sportProvider);
  }

  @Override
  public void injectMembers(ExercisesFragment instance) {
    // The inherited field goes through the parent injector's static method, which is the same code
    // EventDetailInnerFragment_MembersInjector runs.
    EventDetailInnerFragment_MembersInjector.injectVmFactory(instance, vmFactoryProvider.get());
    injectDocumentUrlHelper(instance, documentUrlHelperProvider.get());
    injectFederalLogo(instance, federalLogoProvider.get());
    injectSport(instance, sportProvider.get());
  }

  @InjectedFieldSignature("com.ixvelor.sdk.calendar.eventdetail.exercises.list.ExercisesFragment.documentUrlHelper")
  public static void injectDocumentUrlHelper(ExercisesFragment instance, DocumentUrlHelper documentUrlHelper) {
    instance.documentUrlHelper = documentUrlHelper;
  }

  @InjectedFieldSignature("com.ixvelor.sdk.calendar.eventdetail.exercises.list.ExercisesFragment.federalLogo")
  @CalendarFederalLogo
  public static void injectFederalLogo(ExercisesFragment instance, Integer federalLogo) {
    instance.federalLogo = federalLogo;
  }

  @InjectedFieldSignature("com.ixvelor.sdk.calendar.eventdetail.exercises.list.ExercisesFragment.sport")
  public static void injectSport(ExercisesFragment instance, Sport sport) {
    instance.sport = sport;
  }
}
