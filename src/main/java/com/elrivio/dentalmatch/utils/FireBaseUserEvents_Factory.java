/*
 * Creates FireBaseUserEvents objects from a FirebaseAnalytics and a FirebaseAuth. get forwards the
 * two stored providers to the static provideInstance, which pulls one value from each and calls
 * the constructor. newFireBaseUserEvents builds the same object from values the caller already
 * holds, and create only wraps providers for later use.
 */
package com.elrivio.dentalmatch.utils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FireBaseUserEvents_Factory implements Factory<FireBaseUserEvents> {
  private final Provider<FirebaseAnalytics> mAnalyticsProvider;

  private final Provider<FirebaseAuth> mAuthProvider;

  public FireBaseUserEvents_Factory(
      Provider<FirebaseAnalytics> mAnalyticsProvider, Provider<FirebaseAuth> mAuthProvider) {
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mAuthProvider = mAuthProvider;
  }

  @Override
  public FireBaseUserEvents get() {
    return provideInstance(mAnalyticsProvider, mAuthProvider);
  }

  public static FireBaseUserEvents provideInstance(
      Provider<FirebaseAnalytics> mAnalyticsProvider, Provider<FirebaseAuth> mAuthProvider) {
    // Analytics is fetched before auth because Java evaluates arguments left to right, and each
    // call fetches both afresh.
    return new FireBaseUserEvents(mAnalyticsProvider.get(), mAuthProvider.get());
  }

  public static FireBaseUserEvents_Factory create(
      Provider<FirebaseAnalytics> mAnalyticsProvider, Provider<FirebaseAuth> mAuthProvider) {
    return new FireBaseUserEvents_Factory(mAnalyticsProvider, mAuthProvider);
  }

  public static FireBaseUserEvents newFireBaseUserEvents(FirebaseAnalytics mAnalytics, FirebaseAuth mAuth) {
    return new FireBaseUserEvents(mAnalytics, mAuth);
  }
}
