package com.elrivio.dentalmatch.model.googleapi;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The type Google api provider _ factory.
 */
public final class GoogleApiProvider_Factory implements Factory<GoogleApiProvider> {
  /**
   * The M google sign in options provider.
   */
  private final Provider<GoogleSignInOptions> mGoogleSignInOptionsProvider;

  /**
   * Instantiates a new Google api provider _ factory.
   *
   * @param mGoogleSignInOptionsProvider the m google sign in options provider
   */
  public GoogleApiProvider_Factory(
      Provider<GoogleSignInOptions> mGoogleSignInOptionsProvider) {
    // Only the provider is kept here, so no sign-in options are fetched until get() is called.
    this.mGoogleSignInOptionsProvider = mGoogleSignInOptionsProvider;
  }

  /**
   * Get google api provider.
   *
   * @return the google api provider
   */
  @Override
  public GoogleApiProvider get() {
    // Each call builds a new GoogleApiProvider. Nothing here caches the result, so any sharing of
    // one instance has to come from whoever holds this factory.
    return provideInstance(mGoogleSignInOptionsProvider);
  }

  /**
   * Provide instance google api provider.
   *
   * @param mGoogleSignInOptionsProvider the m google sign in options provider
   * @return the google api provider
   */
  public static GoogleApiProvider provideInstance(
      Provider<GoogleSignInOptions> mGoogleSignInOptionsProvider) {
    // The options are read from the provider at construction time, so a provider that changes its
    // value only affects providers built afterwards.
    return new GoogleApiProvider(mGoogleSignInOptionsProvider.get());
  }

  /**
   * Create google api provider _ factory.
   *
   * @param mGoogleSignInOptionsProvider the m google sign in options provider
   * @return the google api provider _ factory
   */
  public static GoogleApiProvider_Factory create(
      Provider<GoogleSignInOptions> mGoogleSignInOptionsProvider) {
    return new GoogleApiProvider_Factory(mGoogleSignInOptionsProvider);
  }

  /**
   * New google api provider.
   *
   * @param options the google sign in options
   * @return the google api provider
   */
  public static GoogleApiProvider newGoogleApiProvider(GoogleSignInOptions options) {
    return new GoogleApiProvider(options);
  }
}
