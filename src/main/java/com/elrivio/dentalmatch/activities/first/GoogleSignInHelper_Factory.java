/*
 * Constructs GoogleSignInHelper objects for Dagger from four providers: the Google Sign-In API,
 * its sign-in options, the Firebase auth instance and the event logger. get goes through
 * provideInstance, which resolves every provider and calls the constructor with the values in that
 * fixed order. create wraps the providers, and newGoogleSignInHelper accepts values that are
 * already resolved.
 */
package com.elrivio.dentalmatch.activities.first;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleSignInHelper_Factory implements Factory<GoogleSignInHelper> {
  private final Provider<GoogleSignInApi> mGoogleSignInApiProvider;

  private final Provider<GoogleSignInOptions> gsoProvider;

  private final Provider<FirebaseAuth> mAuthProvider;

  private final Provider<FireBaseUserEvents> mEventsProvider;

  public GoogleSignInHelper_Factory(
      Provider<GoogleSignInApi> mGoogleSignInApiProvider,
      Provider<GoogleSignInOptions> gsoProvider,
      Provider<FirebaseAuth> mAuthProvider,
      Provider<FireBaseUserEvents> mEventsProvider) {
    this.mGoogleSignInApiProvider = mGoogleSignInApiProvider;
    this.gsoProvider = gsoProvider;
    this.mAuthProvider = mAuthProvider;
    this.mEventsProvider = mEventsProvider;
  }

  /**
   * Returns a new helper on every call. FirstPresenter_Factory and HomePresenter_Factory both ask
   * for a GoogleSignInHelper, so the two presenters share one helper only if the provider handed
   * to them caches it.
   */
  @Override
  public GoogleSignInHelper get() {
    return provideInstance(
        mGoogleSignInApiProvider, gsoProvider, mAuthProvider, mEventsProvider);
  }

  public static GoogleSignInHelper provideInstance(
      Provider<GoogleSignInApi> mGoogleSignInApiProvider,
      Provider<GoogleSignInOptions> gsoProvider,
      Provider<FirebaseAuth> mAuthProvider,
      Provider<FireBaseUserEvents> mEventsProvider) {
    // The argument order must match the helper's constructor. The four providers are resolved left
    // to right, before the constructor runs.
    return new GoogleSignInHelper(
        mGoogleSignInApiProvider.get(),
        gsoProvider.get(),
        mAuthProvider.get(),
        mEventsProvider.get());
  }

  public static GoogleSignInHelper_Factory create(
      Provider<GoogleSignInApi> mGoogleSignInApiProvider,
      Provider<GoogleSignInOptions> gsoProvider,
      Provider<FirebaseAuth> mAuthProvider,
      Provider<FireBaseUserEvents> mEventsProvider) {
    return new GoogleSignInHelper_Factory(
        mGoogleSignInApiProvider, gsoProvider, mAuthProvider, mEventsProvider);
  }

  public static GoogleSignInHelper newGoogleSignInHelper(
      GoogleSignInApi mGoogleSignInApi,
      GoogleSignInOptions gso,
      FirebaseAuth mAuth,
      FireBaseUserEvents mEvents) {
    return new GoogleSignInHelper(mGoogleSignInApi, gso, mAuth, mEvents);
  }
}
