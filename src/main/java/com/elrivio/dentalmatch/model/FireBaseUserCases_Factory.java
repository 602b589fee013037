/*
 * Builds FireBaseUserCases objects from a provider of DatabaseReference. get() calls
 * provideInstance, which resolves the reference and passes it to the constructor. The static
 * newFireBaseUserCases takes a reference directly, without a provider.
 */
package com.elrivio.dentalmatch.model;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class FireBaseUserCases_Factory implements Factory<FireBaseUserCases> {
  private final Provider<DatabaseReference> fireBaseReferenceProvider;

  public FireBaseUserCases_Factory(Provider<DatabaseReference> fireBaseReferenceProvider) {
    this.fireBaseReferenceProvider = fireBaseReferenceProvider;
  }

  @Override
  public FireBaseUserCases get() {
    // Each get() constructs a new FireBaseUserCases. The database reference is fetched from its
    // provider on every call rather than being cached here.
    return provideInstance(fireBaseReferenceProvider);
  }

  public static FireBaseUserCases provideInstance(
      Provider<DatabaseReference> fireBaseReferenceProvider) {
    return new FireBaseUserCases(fireBaseReferenceProvider.get());
  }

  public static FireBaseUserCases_Factory create(
      Provider<DatabaseReference> fireBaseReferenceProvider) {
    return new FireBaseUserCases_Factory(fireBaseReferenceProvider);
  }

  /**
   * This path does no provider lookup, so the caller supplies the same DatabaseReference the
   * injected path would resolve.
   */
  public static FireBaseUserCases newFireBaseUserCases(DatabaseReference fireBaseReference) {
    return new FireBaseUserCases(fireBaseReference);
  }
}
