/*
 * Sets the three injected fields on an existing SignUpFragment. injectMembers() reads each
 * provider once per call and passes the value to a static setter that assigns the matching field
 * directly, so those fields must be visible to this package rather than private. Calling
 * injectMembers() again replaces all three fields with fresh provider results.
 */
package com.elrivio.dentalmatch.afragments.authentication.signup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<SignUpContract.ISignUpPresenter> mPresenterProvider;

  private final Provider<FirebaseAnalytics> mAnalyticsProvider;

  public SignUpFragment_MembersInjector(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<SignUpContract.ISignUpPresenter> mPresenterProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<SignUpContract.ISignUpPresenter> mPresenterProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    return new SignUpFragment_MembersInjector(
        mainViewModelFactoryProvider, mPresenterProvider, mAnalyticsProvider);
  }

  /**
   * Order matters only on failure: if the presenter provider throws, the view model factory is
   * already set and analytics is not.
   */
  @Override
  public void injectMembers(SignUpFragment instance) {
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  public static void injectMainViewModelFactory(SignUpFragment instance,
      MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  /**
   * The presenter is typed as SignUpContract.ISignUpPresenter, so the fragment depends only on the
   * interface and the concrete class comes from the graph's binding.
   */
  public static void injectMPresenter(SignUpFragment instance,
      SignUpContract.ISignUpPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAnalytics(SignUpFragment instance, FirebaseAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
