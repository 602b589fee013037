/*
 * Supplies a PrintCaseContract.Presenter by delegating to
 * DentistModule.providesPrintCasePresenter. get() passes the stored module and three providers to
 * the static provideInstance. That method resolves a FireBaseUserEvents, a DeviceStorage and a
 * ViewConverter, then hands them to proxyProvidesPrintCasePresenter, where the module builds the
 * presenter and a null result is rejected. No result is stored, so every get() resolves all three
 * providers again and calls the module again.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.afragments.print.printcase.PrintCaseContract;
import com.elrivio.dentalmatch.model.internalData.DeviceStorage;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;
import com.elrivio.dentalmatch.utils.converters.ViewConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DentistModule_ProvidesPrintCasePresenterFactory implements Factory<PrintCaseContract.Presenter> {
  private final DentistModule module;

  private final Provider<FireBaseUserEvents> eventsProvider;

  private final Provider<DeviceStorage> deviceStorageProvider;

  private final Provider<ViewConverter> viewConverterProvider;

  public DentistModule_ProvidesPrintCasePresenterFactory(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider,
      Provider<DeviceStorage> deviceStorageProvider,
      Provider<ViewConverter> viewConverterProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
    this.deviceStorageProvider = deviceStorageProvider;
    this.viewConverterProvider = viewConverterProvider;
  }

  @Override
  public PrintCaseContract.Presenter get() {
    return provideInstance(module, eventsProvider, deviceStorageProvider, viewConverterProvider);
  }

  public static PrintCaseContract.Presenter provideInstance(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider,
      Provider<DeviceStorage> deviceStorageProvider,
      Provider<ViewConverter> viewConverterProvider) {
    // Java evaluates these arguments left to right, so events are resolved first, then device
    // storage, then the view converter; if any provider throws, the module is never called.
    return proxyProvidesPrintCasePresenter(module, eventsProvider.get(), deviceStorageProvider.get(), viewConverterProvider.get());
  }

  public static DentistModule_ProvidesPrintCasePresenterFactory create(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider,
      Provider<DeviceStorage> deviceStorageProvider,
      Provider<ViewConverter> viewConverterProvider) {
    return new DentistModule_ProvidesPrintCasePresenterFactory(module, eventsProvider, deviceStorageProvider, viewConverterProvider);
  }

  public static PrintCaseContract.Presenter proxyProvidesPrintCasePresenter(DentistModule instance,
      FireBaseUserEvents events, DeviceStorage deviceStorage, ViewConverter viewConverter) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message, so get() never hands out null.
    return Preconditions.checkNotNull(instance.providesPrintCasePresenter(events, deviceStorage, viewConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
