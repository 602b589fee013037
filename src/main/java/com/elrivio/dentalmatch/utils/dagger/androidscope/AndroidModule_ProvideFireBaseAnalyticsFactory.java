/*
 * Supplies FirebaseAnalytics from the held AndroidModule through a chain of get, provideInstance
 * and proxyProvideFireBaseAnalytics, and the last of these calls the module and refuses a null
 * result.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideFireBaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AndroidModule module;

  public AndroidModule_ProvideFireBaseAnalyticsFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideInstance(module);
  }

  public static FirebaseAnalytics provideInstance(AndroidModule module) {
    return proxyProvideFireBaseAnalytics(module);
  }

  public static AndroidModule_ProvideFireBaseAnalyticsFactory create(AndroidModule module) {
    return new AndroidModule_ProvideFireBaseAnalyticsFactory(module);
  }

  public static FirebaseAnalytics proxyProvideFireBaseAnalytics(AndroidModule instance) {
    // If provideFireBaseAnalytics returns null, checkNotNull throws NullPointerException with this
    // message, so the null never reaches a consumer.
    return Preconditions.checkNotNull(instance.provideFireBaseAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
