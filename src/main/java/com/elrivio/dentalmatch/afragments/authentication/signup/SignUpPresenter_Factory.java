/*
 * Creates SignUpPresenter objects on request. get() resolves the events provider first and the
 * FirebaseAuth provider second, matching the presenter constructor's parameter order, which is the
 * reverse of the login presenter's. create() builds the factory from providers, and
 * newSignUpPresenter() skips providers for callers that already hold both values.
 */
package com.elrivio.dentalmatch.afragments.authentication.signup;

import com.google.firebase.auth.FirebaseAuth;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
  private final Provider<FireBaseUserEvents> mEventsProvider;

  private final Provider<FirebaseAuth> mAuthProvider;

  public SignUpPresenter_Factory(
      Provider<FireBaseUserEvents> mEventsProvider, Provider<FirebaseAuth> mAuthProvider) {
    this.mEventsProvider = mEventsProvider;
    this.mAuthProvider = mAuthProvider;
  }

  @Override
  public SignUpPresenter get() {
    return provideInstance(mEventsProvider, mAuthProvider);
  }

  /**
   * Nothing is cached here; every call creates a new presenter from whatever the two providers
   * return at that moment.
   */
  public static SignUpPresenter provideInstance(
      Provider<FireBaseUserEvents> mEventsProvider, Provider<FirebaseAuth> mAuthProvider) {
    return new SignUpPresenter(mEventsProvider.get(), mAuthProvider.get());
  }

  public static SignUpPresenter_Factory create(
      Provider<FireBaseUserEvents> mEventsProvider, Provider<FirebaseAuth> mAuthProvider) {
    return new SignUpPresenter_Factory(mEventsProvider, mAuthProvider);
  }

  public static SignUpPresenter newSignUpPresenter(
      FireBaseUserEvents mEvents, FirebaseAuth mAuth) {
    return new SignUpPresenter(mEvents, mAuth);
  }
}
