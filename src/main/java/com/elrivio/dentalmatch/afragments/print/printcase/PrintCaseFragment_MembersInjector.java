/*
 * Fills the three injectable fields of a PrintCaseFragment: its presenter, its view-model factory
 * and its analytics handle. The injector keeps one Provider per field. injectMembers asks each
 * provider for a value and passes it to a matching static setter, which writes the field directly,
 * so those fields must be reachable from this package. The static setters can also be called alone
 * with values already in hand, for example to place test doubles.
 */
package com.elrivio.dentalmatch.afragments.print.printcase;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PrintCaseFragment_MembersInjector implements
        MembersInjector<PrintCaseFragment> {
  private final Provider<PrintCaseContract.Presenter> mPresenterProvider;

  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<FirebaseAnalytics> mAnalyticsProvider;

  public PrintCaseFragment_MembersInjector(
      Provider<PrintCaseContract.Presenter> mPresenterProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  /**
   * Does the same as the constructor but returns the interface type, so callers depend only on
   * MembersInjector.
   */
  public static MembersInjector<PrintCaseFragment> create(
      Provider<PrintCaseContract.Presenter> mPresenterProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    return new PrintCaseFragment_MembersInjector(
        mPresenterProvider, mainViewModelFactoryProvider, mAnalyticsProvider);
  }

  @Override
  public void injectMembers(PrintCaseFragment instance) {
    // Each injected fragment triggers one get() per provider, in the order presenter, factory,
    // analytics. Whether two fragments share an object is decided by the provider, not here.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  public static void injectMPresenter(
      PrintCaseFragment instance, PrintCaseContract.Presenter mPresenter) {
    // The assignment is direct, with no null check, so a null from the provider ends up in the
    // field.
    instance.mPresenter = mPresenter;
  }

  public static void injectMainViewModelFactory(
      PrintCaseFragment instance, MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectMAnalytics(PrintCaseFragment instance, FirebaseAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
