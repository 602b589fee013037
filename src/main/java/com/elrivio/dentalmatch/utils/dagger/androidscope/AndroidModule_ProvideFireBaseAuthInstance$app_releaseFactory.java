/*
 * Supplies FirebaseAuth from the held AndroidModule: get calls provideInstance, which calls the
 * proxy method, which calls provideFireBaseAuthInstance$app_release on the module and checks the
 * result for null.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideFireBaseAuthInstance$app_releaseFactory implements Factory<FirebaseAuth> {
  private final AndroidModule module;

  public AndroidModule_ProvideFireBaseAuthInstance$app_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAuth get() {
    return provideInstance(module);
  }

  public static FirebaseAuth provideInstance(AndroidModule module) {
    return proxyProvideFireBaseAuthInstance$app_release(module);
  }

  public static AndroidModule_ProvideFireBaseAuthInstance$app_releaseFactory create(
      AndroidModule module) {
    return new AndroidModule_ProvideFireBaseAuthInstance$app_releaseFactory(module);
  }

  public static FirebaseAuth proxyProvideFireBaseAuthInstance$app_release(AndroidModule instance) {
    // A null from the module makes checkNotNull throw NullPointerException with this message, so
    // get either returns an instance or fails at this point.
    return Preconditions.checkNotNull(instance.provideFireBaseAuthInstance$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
