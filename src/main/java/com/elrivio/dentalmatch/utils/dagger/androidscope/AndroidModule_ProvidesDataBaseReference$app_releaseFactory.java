/*
 * Supplies a Firebase DatabaseReference by calling providesDataBaseReference$app_release on the
 * held AndroidModule. get, provideInstance and the proxy method pass the module along, and the
 * proxy refuses a null result.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesDataBaseReference$app_releaseFactory implements Factory<DatabaseReference> {
  private final AndroidModule module;

  public AndroidModule_ProvidesDataBaseReference$app_releaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public DatabaseReference get() {
    return provideInstance(module);
  }

  public static DatabaseReference provideInstance(AndroidModule module) {
    return proxyProvidesDataBaseReference$app_release(module);
  }

  public static AndroidModule_ProvidesDataBaseReference$app_releaseFactory create(
      AndroidModule module) {
    return new AndroidModule_ProvidesDataBaseReference$app_releaseFactory(module);
  }

  public static DatabaseReference proxyProvidesDataBaseReference$app_release(AndroidModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null. The
    // module is called again on every get, since nothing is cached here.
    return Preconditions.checkNotNull(instance.providesDataBaseReference$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
