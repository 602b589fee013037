/*
 * Supplies HomePresenter instances for Dagger in the same way as the first-screen presenter
 * factory. The same two providers, the event logger and GoogleSignInHelper, feed the HomePresenter
 * constructor in that order. provideInstance resolves both providers per call, create wraps them
 * in a factory, and newHomePresenter builds a presenter directly from values.
 */
package com.elrivio.dentalmatch.activities.home.homedentistmode;

import com.elrivio.dentalmatch.activities.first.GoogleSignInHelper;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<FireBaseUserEvents> mEventsProvider;

  private final Provider<GoogleSignInHelper> mGoogleSignInHelperProvider;

  public HomePresenter_Factory(
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<GoogleSignInHelper> mGoogleSignInHelperProvider) {
    this.mEventsProvider = mEventsProvider;
    this.mGoogleSignInHelperProvider = mGoogleSignInHelperProvider;
  }

  @Override
  public HomePresenter get() {
    return provideInstance(mEventsProvider, mGoogleSignInHelperProvider);
  }

  public static HomePresenter provideInstance(
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<GoogleSignInHelper> mGoogleSignInHelperProvider) {
    // Java evaluates arguments left to right, so the events provider is resolved before the
    // sign-in helper. Each get call yields a new presenter.
    return new HomePresenter(mEventsProvider.get(), mGoogleSignInHelperProvider.get());
  }

  public static HomePresenter_Factory create(
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<GoogleSignInHelper> mGoogleSignInHelperProvider) {
    return new HomePresenter_Factory(mEventsProvider, mGoogleSignInHelperProvider);
  }

  public static HomePresenter newHomePresenter(
      FireBaseUserEvents mEvents, GoogleSignInHelper mGoogleSignInHelper) {
    return new HomePresenter(mEvents, mGoogleSignInHelper);
  }
}
