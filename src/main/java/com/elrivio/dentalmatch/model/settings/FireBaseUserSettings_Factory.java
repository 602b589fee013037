package com.elrivio.dentalmatch.model.settings;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The type Fire base user settings _ factory.
 */
public final class FireBaseUserSettings_Factory implements Factory<FireBaseUserSettings> {
  /**
   * The Fire base reference provider.
   */
  private final Provider<DatabaseReference> fireBaseReferenceProvider;
  /**
   * The M auth provider.
   */
  private final Provider<FirebaseAuth> mAuthProvider;

  /**
   * Instantiates a new Fire base user settings _ factory.
   *
   * @param fireBaseReferenceProvider the fire base reference provider
   * @param mAuthProvider             the m auth provider
   */
  public FireBaseUserSettings_Factory(
      Provider<DatabaseReference> fireBaseReferenceProvider,
      Provider<FirebaseAuth> mAuthProvider) {
    this.fireBaseReferenceProvider = fireBaseReferenceProvider;
    this.mAuthProvider = mAuthProvider;
  }

  /**
   * Get fire base user settings.
   *
   * @return the fire base user settings
   */
  @Override
  public FireBaseUserSettings get() {
    // Builds a new FireBaseUserSettings on every call, and both dependencies are looked up again
    // each time.
    return provideInstance(fireBaseReferenceProvider, mAuthProvider);
  }

  /**
   * Provide instance fire base user settings.
   *
   * @param fireBaseReferenceProvider the fire base reference provider
   * @param mAuthProvider             the m auth provider
   * @return the fire base user settings
   */
  public static FireBaseUserSettings provideInstance(
      Provider<DatabaseReference> fireBaseReferenceProvider,
      Provider<FirebaseAuth> mAuthProvider) {
    // Java evaluates arguments left to right, so the reference provider is asked before the auth
    // provider. If either lookup throws, no settings object is created, and the auth provider may
    // never have been asked.
    return new FireBaseUserSettings(fireBaseReferenceProvider.get(), mAuthProvider.get());
  }

  /**
   * Create fire base user settings _ factory.
   *
   * @param fireBaseReferenceProvider the fire base reference provider
   * @param mAuthProvider             the m auth provider
   * @return the fire base user settings _ factory
   */
  public static FireBaseUserSettings_Factory create(
      Provider<DatabaseReference> fireBaseReferenceProvider,
      Provider<FirebaseAuth> mAuthProvider) {
    // This only wraps the two providers. Nothing is resolved until get() runs.
    return new FireBaseUserSettings_Factory(fireBaseReferenceProvider, mAuthProvider);
  }

  /**
   * New fire base user settings.
   *
   * @param reference the database reference
   * @param auth      the firebase auth
   * @return the fire base user settings
   */
  public static FireBaseUserSettings newFireBaseUserSettings(
      DatabaseReference reference, FirebaseAuth auth) {
    return new FireBaseUserSettings(reference, auth);
  }
}
