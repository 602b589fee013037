/*
 * Builds FireBaseUserStorageMediaData from a StorageReference, a DatabaseReference and a
 * FirebaseAuth by calling providesFireBaseUserStorage$app_release on the held AndroidModule. The
 * constructor and create only store the module and the three providers. get forwards them to the
 * static provideInstance, which resolves each one and hands the values to the proxy method, where
 * the module is called and a null result is rejected.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;
import com.elrivio.dentalmatch.model.FireBaseUserStorageMediaData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesFireBaseUserStorage$app_releaseFactory implements Factory<FireBaseUserStorageMediaData> {
  private final AndroidModule module;

  private final Provider<StorageReference> storageRefProvider;

  /**
   * Supplies the DatabaseReference that reaches the module as mFbRef, the second of the three
   * arguments.
   */
  private final Provider<DatabaseReference> mFbRefProvider;

  private final Provider<FirebaseAuth> mAuthProvider;

  public AndroidModule_ProvidesFireBaseUserStorage$app_releaseFactory(AndroidModule module,
      Provider<StorageReference> storageRefProvider, Provider<DatabaseReference> mFbRefProvider,
      Provider<FirebaseAuth> mAuthProvider) {
    this.module = module;
    this.storageRefProvider = storageRefProvider;
    this.mFbRefProvider = mFbRefProvider;
    this.mAuthProvider = mAuthProvider;
  }

  @Override
  public FireBaseUserStorageMediaData get() {
    return provideInstance(module, storageRefProvider, mFbRefProvider, mAuthProvider);
  }

  public static FireBaseUserStorageMediaData provideInstance(AndroidModule module,
      Provider<StorageReference> storageRefProvider, Provider<DatabaseReference> mFbRefProvider,
      Provider<FirebaseAuth> mAuthProvider) {
    // Providers are resolved left to right (storage, then database, then auth), anew on every get.
    // If one throws, the rest are skipped and the module is not called.
    return proxyProvidesFireBaseUserStorage$app_release(module, storageRefProvider.get(), mFbRefProvider.get(), mAuthProvider.get());
  }

  public static AndroidModule_ProvidesFireBaseUserStorage$app_releaseFactory create(
      AndroidModule module, Provider<StorageReference> storageRefProvider,
      Provider<DatabaseReference> mFbRefProvider, Provider<FirebaseAuth> mAuthProvider) {
    return new AndroidModule_ProvidesFireBaseUserStorage$app_releaseFactory(module, storageRefProvider, mFbRefProvider, mAuthProvider);
  }

  public static FireBaseUserStorageMediaData proxyProvidesFireBaseUserStorage$app_release(
      AndroidModule instance, StorageReference storageRef, DatabaseReference mFbRef,
      FirebaseAuth mAuth) {
    // A null from the module makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesFireBaseUserStorage$app_release(storageRef, mFbRef, mAuth), "Cannot return null from a non-@Nullable @Provides method");
  }
}
