/*
 * Populates a FullCaseDisplayedFragment with its event logger, case presenter, view model factory
 * and analytics object, using Dagger's MembersInjector interface. The Providers are held from
 * construction. injectMembers asks each one for a value in the order events, presenter, factory,
 * analytics and assigns the results to the fragment's fields. Each static inject method sets one
 * field directly.
 */
package com.elrivio.dentalmatch.afragments.fullcasedisplayed.fullcaseinprogress;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.IFullCasePresenter;
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullCaseDisplayedFragment_MembersInjector implements MembersInjector<FullCaseDisplayedFragment> {
  private final Provider<FirebaseAnalytics> mAnalyticsProvider;

  private final Provider<FireBaseUserEvents> mEventsProvider;

  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  /**
   * Typed IFullCasePresenter<FullCaseDisplayedFragment>, so only a presenter bound for this
   * fragment type can be supplied here.
   */
  private final Provider<IFullCasePresenter<FullCaseDisplayedFragment>> mPresenterProvider;

  /**
   * The parameter order is events, presenter, factory, analytics, which differs from the field
   * order. Because all four types differ, a mix-up is a compile error.
   */
  public FullCaseDisplayedFragment_MembersInjector(
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<IFullCasePresenter<FullCaseDisplayedFragment>> mPresenterProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    this.mEventsProvider = mEventsProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<FullCaseDisplayedFragment> create(
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<IFullCasePresenter<FullCaseDisplayedFragment>> mPresenterProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    return new FullCaseDisplayedFragment_MembersInjector(mEventsProvider, mPresenterProvider, mainViewModelFactoryProvider, mAnalyticsProvider);
  }

  /**
   * Nothing is cached, so each call hits all four Providers again. A failing get() stops injection
   * with the earlier fields already assigned.
   */
  @Override
  public void injectMembers(FullCaseDisplayedFragment instance) {
    injectMEvents(instance, mEventsProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  public static void injectMEvents(FullCaseDisplayedFragment instance,
      FireBaseUserEvents mEvents) {
    instance.mEvents = mEvents;
  }

  public static void injectMPresenter(FullCaseDisplayedFragment instance,
      IFullCasePresenter<FullCaseDisplayedFragment> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMainViewModelFactory(FullCaseDisplayedFragment instance,
      MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectMAnalytics(FullCaseDisplayedFragment instance,
      FirebaseAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
