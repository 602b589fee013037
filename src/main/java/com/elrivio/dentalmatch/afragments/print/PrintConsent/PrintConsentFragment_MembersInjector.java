/*
 * Sets the presenter, view model factory and analytics fields of a PrintConsentFragment through
 * Dagger's MembersInjector interface. Unlike the appointment fragment injectors, it supplies no
 * FireBaseUserEvents. The three Providers are kept from construction. Each injectMembers call
 * takes one value from every Provider, in the order presenter, factory, analytics, and assigns it
 * to the fragment. Each static inject method sets one field.
 */
package com.elrivio.dentalmatch.afragments.print.PrintConsent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintConsentFragment_MembersInjector implements MembersInjector<PrintConsentFragment> {
  private final Provider<FirebaseAnalytics> mAnalyticsProvider;

  private final Provider<PrintConsentContract.Presenter> mPresenterProvider;

  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  /**
   * Stores the Providers without calling them, so their dependencies are only resolved during
   * injectMembers.
   */
  public PrintConsentFragment_MembersInjector(Provider<PrintConsentContract.Presenter> mPresenterProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<PrintConsentFragment> create(
      Provider<PrintConsentContract.Presenter> mPresenterProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    return new PrintConsentFragment_MembersInjector(mPresenterProvider, mainViewModelFactoryProvider, mAnalyticsProvider);
  }

  /**
   * If a get() throws, the fields injected before it stay set. mAnalytics is filled last.
   */
  @Override
  public void injectMembers(PrintConsentFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  public static void injectMPresenter(PrintConsentFragment instance,
      PrintConsentContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMainViewModelFactory(PrintConsentFragment instance,
      MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectMAnalytics(PrintConsentFragment instance,
      FirebaseAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
