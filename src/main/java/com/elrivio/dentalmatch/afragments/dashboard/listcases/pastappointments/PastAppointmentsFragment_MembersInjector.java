/*
 * Fills the dependency fields of a PastAppointmentsFragment through Dagger's MembersInjector
 * interface. The four Providers are stored at construction and are not called there. Each
 * injectMembers call asks every Provider for a value and writes it straight into the matching
 * fragment field, in the order analytics, events, view model factory, presenter. Each static
 * inject method writes one field, so it can be used on its own when a value is already at hand.
 */
package com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PastAppointmentsFragment_MembersInjector implements MembersInjector<PastAppointmentsFragment> {
  private final Provider<FirebaseAnalytics> mAnalyticsProvider;

  private final Provider<FireBaseUserEvents> mEventsProvider;

  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<PastAppointmentsContract.Presenter> mPresenterProvider;

  /**
   * Only stores the Providers. Nothing is resolved until injectMembers runs, so a Provider that
   * fails shows up then, not here.
   */
  public PastAppointmentsFragment_MembersInjector(Provider<FirebaseAnalytics> mAnalyticsProvider,
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<PastAppointmentsContract.Presenter> mPresenterProvider) {
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mEventsProvider = mEventsProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PastAppointmentsFragment> create(
      Provider<FirebaseAnalytics> mAnalyticsProvider, Provider<FireBaseUserEvents> mEventsProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<PastAppointmentsContract.Presenter> mPresenterProvider) {
    return new PastAppointmentsFragment_MembersInjector(mAnalyticsProvider, mEventsProvider, mainViewModelFactoryProvider, mPresenterProvider);
  }

  /**
   * Each call pulls values from all four Providers again, so injecting the same fragment twice
   * calls each get() twice. If one get() throws, the fields earlier in the order are already set
   * and the later ones stay as they were.
   */
  @Override
  public void injectMembers(PastAppointmentsFragment instance) {
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectMEvents(instance, mEventsProvider.get());
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so the fragment field cannot be private. A null instance throws
   * NullPointerException here, after the caller has already fetched the Provider value.
   */
  public static void injectMAnalytics(PastAppointmentsFragment instance,
      FirebaseAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  public static void injectMEvents(PastAppointmentsFragment instance, FireBaseUserEvents mEvents) {
    instance.mEvents = mEvents;
  }

  public static void injectMainViewModelFactory(PastAppointmentsFragment instance,
      MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectMPresenter(PastAppointmentsFragment instance,
      PastAppointmentsContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
