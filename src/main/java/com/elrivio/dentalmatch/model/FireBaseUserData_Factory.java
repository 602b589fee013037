/*
 * Builds FireBaseUserData objects from two providers: a DatabaseReference and a FirebaseAuth.
 * get() calls provideInstance, which resolves both and passes them to the constructor in the order
 * reference, then auth. The static newFireBaseUserData accepts both values directly for callers
 * that bypass injection.
 */
package com.elrivio.dentalmatch.model;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class FireBaseUserData_Factory implements Factory<FireBaseUserData> {
  private final Provider<DatabaseReference> fireBaseReferenceProvider;

  private final Provider<FirebaseAuth> mAuthProvider;

  public FireBaseUserData_Factory(
      Provider<DatabaseReference> fireBaseReferenceProvider,
      Provider<FirebaseAuth> mAuthProvider) {
    this.fireBaseReferenceProvider = fireBaseReferenceProvider;
    this.mAuthProvider = mAuthProvider;
  }

  @Override
  public FireBaseUserData get() {
    // Each get() makes a new FireBaseUserData and asks both providers again; nothing is kept
    // between calls.
    return provideInstance(fireBaseReferenceProvider, mAuthProvider);
  }

  public static FireBaseUserData provideInstance(
      Provider<DatabaseReference> fireBaseReferenceProvider,
      Provider<FirebaseAuth> mAuthProvider) {
    // The reference provider is called before the auth provider. The results are passed by
    // position, so they must stay in this order to match the constructor's parameters.
    return new FireBaseUserData(fireBaseReferenceProvider.get(), mAuthProvider.get());
  }

  public static FireBaseUserData_Factory create(
      Provider<DatabaseReference> fireBaseReferenceProvider,
      Provider<FirebaseAuth> mAuthProvider) {
    return new FireBaseUserData_Factory(fireBaseReferenceProvider, mAuthProvider);
  }

  public static FireBaseUserData newFireBaseUserData(
      DatabaseReference fireBaseReference, FirebaseAuth mAuth) {
    return new FireBaseUserData(fireBaseReference, mAuth);
  }
}
