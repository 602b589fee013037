/*
 * Builds a GoogleSignInHelper by handing four dependencies to provideFirstGoogleSignInHelper on
 * the held AndroidModule. get passes the module and the four stored providers to the static
 * provideInstance, which resolves each provider once and forwards the values to the proxy method.
 * The proxy calls the module and rejects a null result. create and the constructor only store the
 * providers, so nothing is resolved until get runs.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.elrivio.dentalmatch.activities.first.GoogleSignInHelper;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideFirstGoogleSignInHelperFactory implements Factory<GoogleSignInHelper> {
  private final AndroidModule module;

  private final Provider<GoogleSignInApi> googleSignInApiProvider;

  private final Provider<GoogleSignInOptions> googleSignInOptionsProvider;

  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FireBaseUserEvents> eventsProvider;

  public AndroidModule_ProvideFirstGoogleSignInHelperFactory(AndroidModule module,
      Provider<GoogleSignInApi> googleSignInApiProvider,
      Provider<GoogleSignInOptions> googleSignInOptionsProvider,
      Provider<FirebaseAuth> authProvider, Provider<FireBaseUserEvents> eventsProvider) {
    this.module = module;
    this.googleSignInApiProvider = googleSignInApiProvider;
    this.googleSignInOptionsProvider = googleSignInOptionsProvider;
    this.authProvider = authProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public GoogleSignInHelper get() {
    return provideInstance(module, googleSignInApiProvider, googleSignInOptionsProvider, authProvider, eventsProvider);
  }

  public static GoogleSignInHelper provideInstance(AndroidModule module,
      Provider<GoogleSignInApi> googleSignInApiProvider,
      Provider<GoogleSignInOptions> googleSignInOptionsProvider,
      Provider<FirebaseAuth> authProvider, Provider<FireBaseUserEvents> eventsProvider) {
    // Providers are resolved in argument order: sign-in API, options, auth, then events. All four
    // are resolved again on every get, so a provider that throws stops the call before the module
    // is reached.
    return proxyProvideFirstGoogleSignInHelper(module, googleSignInApiProvider.get(), googleSignInOptionsProvider.get(), authProvider.get(), eventsProvider.get());
  }

  public static AndroidModule_ProvideFirstGoogleSignInHelperFactory create(AndroidModule module,
      Provider<GoogleSignInApi> googleSignInApiProvider,
      Provider<GoogleSignInOptions> googleSignInOptionsProvider,
      Provider<FirebaseAuth> authProvider, Provider<FireBaseUserEvents> eventsProvider) {
    return new AndroidModule_ProvideFirstGoogleSignInHelperFactory(module, googleSignInApiProvider, googleSignInOptionsProvider, authProvider, eventsProvider);
  }

  public static GoogleSignInHelper proxyProvideFirstGoogleSignInHelper(AndroidModule instance,
      GoogleSignInApi googleSignInApi, GoogleSignInOptions gso, FirebaseAuth mAuth,
      FireBaseUserEvents mEvents) {
    // The parameter names here (gso, mAuth, mEvents) differ from the provider fields but carry the
    // same values in the same order. A null from the module makes checkNotNull throw
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFirstGoogleSignInHelper(googleSignInApi, gso, mAuth, mEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
