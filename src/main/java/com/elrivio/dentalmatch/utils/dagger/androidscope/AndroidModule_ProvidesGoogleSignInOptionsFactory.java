/*
 * Supplies GoogleSignInOptions to the object graph by calling
 * AndroidModule.providesGoogleSignInOptions. get() passes through provideInstance to the proxy
 * method, which rejects a null result.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesGoogleSignInOptionsFactory implements Factory<GoogleSignInOptions> {
  /**
   * This is the factory's only state, and the factory stores no built options. Each get() calls
   * the module again and returns whatever it produces on that call.
   */
  private final AndroidModule module;

  public AndroidModule_ProvidesGoogleSignInOptionsFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public GoogleSignInOptions get() {
    return provideInstance(module);
  }

  public static GoogleSignInOptions provideInstance(AndroidModule module) {
    return proxyProvidesGoogleSignInOptions(module);
  }

  public static AndroidModule_ProvidesGoogleSignInOptionsFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesGoogleSignInOptionsFactory(module);
  }

  public static GoogleSignInOptions proxyProvidesGoogleSignInOptions(AndroidModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.providesGoogleSignInOptions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
