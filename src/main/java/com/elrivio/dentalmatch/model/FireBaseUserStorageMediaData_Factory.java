/*
 * Builds FireBaseUserStorageMediaData objects from three providers: a StorageReference, a
 * DatabaseReference and a FirebaseAuth. get() calls provideInstance, which resolves all three and
 * passes them to the constructor in the order storage, database, auth. create wraps the providers
 * in a factory. The static newFireBaseUserStorageMediaData takes the three values directly without
 * any provider lookup.
 */
package com.elrivio.dentalmatch.model;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class FireBaseUserStorageMediaData_Factory implements Factory<FireBaseUserStorageMediaData> {
  private final Provider<StorageReference> mStorageProvider;

  private final Provider<DatabaseReference> fireBaseReferenceProvider;

  private final Provider<FirebaseAuth> mAuthProvider;

  public FireBaseUserStorageMediaData_Factory(
      Provider<StorageReference> mStorageProvider,
      Provider<DatabaseReference> fireBaseReferenceProvider,
      Provider<FirebaseAuth> mAuthProvider) {
    this.mStorageProvider = mStorageProvider;
    this.fireBaseReferenceProvider = fireBaseReferenceProvider;
    this.mAuthProvider = mAuthProvider;
  }

  @Override
  public FireBaseUserStorageMediaData get() {
    // Every call yields a new object and calls all three providers again, so this class gives no
    // sharing of its own.
    return provideInstance(mStorageProvider, fireBaseReferenceProvider, mAuthProvider);
  }

  public static FireBaseUserStorageMediaData provideInstance(
      Provider<StorageReference> mStorageProvider,
      Provider<DatabaseReference> fireBaseReferenceProvider,
      Provider<FirebaseAuth> mAuthProvider) {
    // The providers are called from left to right, storage first. The constructor receives the
    // values by position, so this order has to match its parameter list.
    return new FireBaseUserStorageMediaData(mStorageProvider.get(), fireBaseReferenceProvider.get(), mAuthProvider.get());
  }

  public static FireBaseUserStorageMediaData_Factory create(
      Provider<StorageReference> mStorageProvider,
      Provider<DatabaseReference> fireBaseReferenceProvider,
      Provider<FirebaseAuth> mAuthProvider) {
    return new FireBaseUserStorageMediaData_Factory(mStorageProvider, fireBaseReferenceProvider, mAuthProvider);
  }

  /**
   * Takes the values in the same order as provideInstance, storage, then database, then auth, so
   * either path builds the object the same way.
   */
  public static FireBaseUserStorageMediaData newFireBaseUserStorageMediaData(
      StorageReference mStorage, DatabaseReference fireBaseReference, FirebaseAuth mAuth) {
    return new FireBaseUserStorageMediaData(mStorage, fireBaseReference, mAuth);
  }
}
