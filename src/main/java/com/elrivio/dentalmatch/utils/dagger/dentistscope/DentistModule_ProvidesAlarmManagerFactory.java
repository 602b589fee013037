/*
 * Builds an AlarmManager by fetching an Application from the injected provider and passing it to
 * DentistModule.providesAlarmManager, then checking the result for null. The static create and
 * provideInstance methods let callers build a factory, or produce a value, without writing the
 * wiring themselves.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import android.app.AlarmManager;
import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DentistModule_ProvidesAlarmManagerFactory implements Factory<AlarmManager> {
  private final DentistModule module;

  /**
   * The Application is read lazily. Each get() asks this provider again rather than taking one
   * value at construction.
   */
  private final Provider<Application> applicationProvider;

  public DentistModule_ProvidesAlarmManagerFactory(DentistModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AlarmManager get() {
    return provideInstance(module, applicationProvider);
  }

  public static AlarmManager provideInstance(DentistModule module,
      Provider<Application> applicationProvider) {
    // The Application is fetched before the module method runs, so a failure inside the provider
    // surfaces here first.
    return proxyProvidesAlarmManager(module, applicationProvider.get());
  }

  public static DentistModule_ProvidesAlarmManagerFactory create(DentistModule module,
      Provider<Application> applicationProvider) {
    return new DentistModule_ProvidesAlarmManagerFactory(module, applicationProvider);
  }

  public static AlarmManager proxyProvidesAlarmManager(DentistModule instance,
      Application application) {
    // A null from the module raises a NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.providesAlarmManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
