/*
 * Builds a DeviceStorage by taking an Application from the injected provider and passing it to
 * DentistModule.providesDeviceStorage. get() delegates to provideInstance with the stored fields,
 * and the proxy method null-checks what the module returns.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import android.app.Application;

import com.elrivio.dentalmatch.model.internalData.DeviceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DentistModule_ProvidesDeviceStorageFactory implements Factory<DeviceStorage> {
  private final DentistModule module;

  /**
   * The Application is obtained each time get() runs, so the factory never holds an Application
   * itself.
   */
  private final Provider<Application> applicationProvider;

  public DentistModule_ProvidesDeviceStorageFactory(DentistModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceStorage get() {
    return provideInstance(module, applicationProvider);
  }

  public static DeviceStorage provideInstance(DentistModule module,
      Provider<Application> applicationProvider) {
    // The provider is called first, then the module receives the resulting Application.
    return proxyProvidesDeviceStorage(module, applicationProvider.get());
  }

  public static DentistModule_ProvidesDeviceStorageFactory create(DentistModule module,
      Provider<Application> applicationProvider) {
    return new DentistModule_ProvidesDeviceStorageFactory(module, applicationProvider);
  }

  public static DeviceStorage proxyProvidesDeviceStorage(DentistModule instance,
      Application application) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // returning a null storage object.
    return Preconditions.checkNotNull(instance.providesDeviceStorage(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
