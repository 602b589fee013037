/*
 * Builds LogInPresenter instances for Dagger's object graph. get() pulls a FirebaseAuth and a
 * FireBaseUserEvents from the two held providers and passes them, in that order, to the
 * presenter's constructor. The static create() wraps providers into a factory, while
 * newLogInPresenter() builds a presenter from values the caller already holds, with no provider
 * involved.
 */
package com.elrivio.dentalmatch.afragments.authentication.login;

import com.google.firebase.auth.FirebaseAuth;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogInPresenter_Factory implements Factory<LogInPresenter> {
  private final Provider<FirebaseAuth> mAuthProvider;

  private final Provider<FireBaseUserEvents> mEventsProvider;

  public LogInPresenter_Factory(
      Provider<FirebaseAuth> mAuthProvider, Provider<FireBaseUserEvents> mEventsProvider) {
    this.mAuthProvider = mAuthProvider;
    this.mEventsProvider = mEventsProvider;
  }

  /**
   * Each call asks both providers again, so whether presenters share a FirebaseAuth depends on how
   * those providers are scoped, not on this factory.
   */
  @Override
  public LogInPresenter get() {
    return provideInstance(mAuthProvider, mEventsProvider);
  }

  public static LogInPresenter provideInstance(
      Provider<FirebaseAuth> mAuthProvider, Provider<FireBaseUserEvents> mEventsProvider) {
    return new LogInPresenter(mAuthProvider.get(), mEventsProvider.get());
  }

  public static LogInPresenter_Factory create(
      Provider<FirebaseAuth> mAuthProvider, Provider<FireBaseUserEvents> mEventsProvider) {
    return new LogInPresenter_Factory(mAuthProvider, mEventsProvider);
  }

  public static LogInPresenter newLogInPresenter(
      FirebaseAuth mAuth, FireBaseUserEvents mEvents) {
    return new LogInPresenter(mAuth, mEvents);
  }
}
