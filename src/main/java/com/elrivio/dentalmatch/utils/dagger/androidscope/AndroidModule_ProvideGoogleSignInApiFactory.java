/*
 * Supplies GoogleSignInApi by calling provideGoogleSignInApi on the held AndroidModule through
 * get, provideInstance and the proxy method, which turns a null result into an error.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideGoogleSignInApiFactory implements Factory<GoogleSignInApi> {
  private final AndroidModule module;

  public AndroidModule_ProvideGoogleSignInApiFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public GoogleSignInApi get() {
    return provideInstance(module);
  }

  public static GoogleSignInApi provideInstance(AndroidModule module) {
    return proxyProvideGoogleSignInApi(module);
  }

  public static AndroidModule_ProvideGoogleSignInApiFactory create(AndroidModule module) {
    return new AndroidModule_ProvideGoogleSignInApiFactory(module);
  }

  public static GoogleSignInApi proxyProvideGoogleSignInApi(AndroidModule instance) {
    // checkNotNull throws NullPointerException with this message on null, so get either returns a
    // non-null value or fails here. The module is called anew on each get.
    return Preconditions.checkNotNull(instance.provideGoogleSignInApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
