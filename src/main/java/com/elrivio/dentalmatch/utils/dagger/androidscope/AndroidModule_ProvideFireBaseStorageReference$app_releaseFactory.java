/*
 * Supplies a Firebase StorageReference from the held AndroidModule: get passes the module down to
 * provideInstance and then to the proxy method, which calls
 * provideFireBaseStorageReference$app_release and rejects null.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope;

import com.google.firebase.storage.StorageReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideFireBaseStorageReference$app_releaseFactory implements Factory<StorageReference> {
  private final AndroidModule module;

  public AndroidModule_ProvideFireBaseStorageReference$app_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public StorageReference get() {
    return provideInstance(module);
  }

  public static StorageReference provideInstance(AndroidModule module) {
    return proxyProvideFireBaseStorageReference$app_release(module);
  }

  public static AndroidModule_ProvideFireBaseStorageReference$app_releaseFactory create(
      AndroidModule module) {
    return new AndroidModule_ProvideFireBaseStorageReference$app_releaseFactory(module);
  }

  public static StorageReference proxyProvideFireBaseStorageReference$app_release(
      AndroidModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null, and
    // otherwise returns the same reference. The module is called again on every get.
    return Preconditions.checkNotNull(instance.provideFireBaseStorageReference$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
