package com.elrivio.dentalmatch.model.internalData;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The type Device storage _ factory.
 */
public final class DeviceStorage_Factory implements Factory<DeviceStorage> {
  /**
   * The Context provider.
   */
  private final Provider<Context> contextProvider;

  /**
   * Instantiates a new Device storage _ factory.
   *
   * @param contextProvider the context provider
   */
  public DeviceStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Get device storage.
   *
   * @return the device storage
   */
  @Override
  public DeviceStorage get() {
    // Every call returns a fresh DeviceStorage, and no instance is kept here.
    return provideInstance(contextProvider);
  }

  /**
   * Provide instance device storage.
   *
   * @param contextProvider the context provider
   * @return the device storage
   */
  public static DeviceStorage provideInstance(Provider<Context> contextProvider) {
    // The Context is fetched from the provider on each build, so this factory holds no Context of
    // its own between calls.
    return new DeviceStorage(contextProvider.get());
  }

  /**
   * Create device storage _ factory.
   *
   * @param contextProvider the context provider
   * @return the device storage _ factory
   */
  public static DeviceStorage_Factory create(Provider<Context> contextProvider) {
    return new DeviceStorage_Factory(contextProvider);
  }

  /**
   * New device storage.
   *
   * @param context the context
   * @return the device storage
   */
  public static DeviceStorage newDeviceStorage(Context context) {
    return new DeviceStorage(context);
  }
}
