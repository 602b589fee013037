/*
 * Builds FireBaseUserData from a DatabaseReference and a FirebaseAuth by calling
 * providesFireBaseUserData on the held AndroidModule. get hands the module and both stored
 * providers to the static provideInstance, which resolves the reference, then the auth, and passes
 * them to the proxy method for the module call and its null check.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.elrivio.dentalmatch.model.FireBaseUserData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesFireBaseUserDataFactory implements Factory<FireBaseUserData> {
  private final AndroidModule module;

  private final Provider<DatabaseReference> fireBaseReferenceProvider;

  private final Provider<FirebaseAuth> mAuthProvider;

  public AndroidModule_ProvidesFireBaseUserDataFactory(AndroidModule module,
      Provider<DatabaseReference> fireBaseReferenceProvider,
      Provider<FirebaseAuth> mAuthProvider) {
    this.module = module;
    this.fireBaseReferenceProvider = fireBaseReferenceProvider;
    this.mAuthProvider = mAuthProvider;
  }

  @Override
  public FireBaseUserData get() {
    return provideInstance(module, fireBaseReferenceProvider, mAuthProvider);
  }

  public static FireBaseUserData provideInstance(AndroidModule module,
      Provider<DatabaseReference> fireBaseReferenceProvider,
      Provider<FirebaseAuth> mAuthProvider) {
    // Both providers are resolved on every get, so a failure in the reference provider stops the
    // call before auth is fetched or the module runs.
    return proxyProvidesFireBaseUserData(module, fireBaseReferenceProvider.get(), mAuthProvider.get());
  }

  public static AndroidModule_ProvidesFireBaseUserDataFactory create(AndroidModule module,
      Provider<DatabaseReference> fireBaseReferenceProvider,
      Provider<FirebaseAuth> mAuthProvider) {
    return new AndroidModule_ProvidesFireBaseUserDataFactory(module, fireBaseReferenceProvider, mAuthProvider);
  }

  public static FireBaseUserData proxyProvidesFireBaseUserData(AndroidModule instance,
      DatabaseReference fireBaseReference, FirebaseAuth mAuth) {
    // A null from providesFireBaseUserData makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providesFireBaseUserData(fireBaseReference, mAuth), "Cannot return null from a non-@Nullable @Provides method");
  }
}
