/*
 * Builds FirstPresenter instances for Dagger from two providers, an event logger and a
 * GoogleSignInHelper, and passes them to the presenter constructor in that order. get delegates to
 * provideInstance, which resolves both providers on every call. newFirstPresenter skips providers
 * when the caller already holds the values.
 */
package com.elrivio.dentalmatch.activities.first;

import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstPresenter_Factory implements Factory<FirstPresenter> {
  private final Provider<FireBaseUserEvents> mEventsProvider;

  private final Provider<GoogleSignInHelper> mGoogleSignInHelperProvider;

  public FirstPresenter_Factory(
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<GoogleSignInHelper> mGoogleSignInHelperProvider) {
    this.mEventsProvider = mEventsProvider;
    this.mGoogleSignInHelperProvider = mGoogleSignInHelperProvider;
  }

  @Override
  public FirstPresenter get() {
    return provideInstance(mEventsProvider, mGoogleSignInHelperProvider);
  }

  public static FirstPresenter provideInstance(
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<GoogleSignInHelper> mGoogleSignInHelperProvider) {
    return new FirstPresenter(mEventsProvider.get(), mGoogleSignInHelperProvider.get());
  }

  public static FirstPresenter_Factory create(
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<GoogleSignInHelper> mGoogleSignInHelperProvider) {
    return new FirstPresenter_Factory(mEventsProvider, mGoogleSignInHelperProvider);
  }

  public static FirstPresenter newFirstPresenter(
      FireBaseUserEvents mEvents, GoogleSignInHelper mGoogleSignInHelper) {
    return new FirstPresenter(mEvents, mGoogleSignInHelper);
  }
}
