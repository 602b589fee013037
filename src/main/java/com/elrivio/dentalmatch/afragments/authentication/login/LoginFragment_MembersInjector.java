/*
 * Fills the injectable fields of an already created LoginFragment. injectMembers() takes one value
 * from each of three providers and writes it straight into the fragment's view model factory,
 * presenter and analytics fields. Each static inject method does a single field write, so a caller
 * can set one field without the injector. The fragment must exist before this runs, and its fields
 * stay unset until then.
 */
package com.elrivio.dentalmatch.afragments.authentication.login;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<LogInContract.Presenter> mPresenterProvider;

  private final Provider<FirebaseAnalytics> mAnalyticsProvider;

  public LoginFragment_MembersInjector(Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<LogInContract.Presenter> mPresenterProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<LogInContract.Presenter> mPresenterProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    return new LoginFragment_MembersInjector(
        mainViewModelFactoryProvider, mPresenterProvider, mAnalyticsProvider);
  }

  /**
   * Providers are read in the order view model factory, presenter, analytics, so a provider that
   * throws leaves every field after it unset.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  public static void injectMainViewModelFactory(LoginFragment instance,
      MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  /**
   * The presenter is written as the LogInContract.Presenter interface type, so whichever
   * implementation the graph binds can be placed here.
   */
  public static void injectMPresenter(LoginFragment instance, LogInContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAnalytics(LoginFragment instance, FirebaseAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
