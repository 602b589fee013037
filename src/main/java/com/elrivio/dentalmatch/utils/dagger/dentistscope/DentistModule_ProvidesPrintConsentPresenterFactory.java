/*
 * Supplies a PrintConsentContract.Presenter by delegating to
 * DentistModule.providesPrintConsentPresenter. get() forwards the stored module and its three
 * providers to the static provideInstance. That method resolves a FireBaseUserEvents, a
 * DeviceStorage and a ViewConverter and passes them to proxyProvidesPrintConsentPresenter, where
 * the module builds the presenter and a null result is rejected. Nothing is kept between calls, so
 * each get() resolves the providers and calls the module afresh.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.afragments.print.PrintConsent.PrintConsentContract;
import com.elrivio.dentalmatch.model.internalData.DeviceStorage;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;
import com.elrivio.dentalmatch.utils.converters.ViewConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DentistModule_ProvidesPrintConsentPresenterFactory implements Factory<PrintConsentContract.Presenter> {
  private final DentistModule module;

  private final Provider<FireBaseUserEvents> eventsProvider;

  private final Provider<DeviceStorage> deviceStorageProvider;

  private final Provider<ViewConverter> viewConverterProvider;

  public DentistModule_ProvidesPrintConsentPresenterFactory(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider,
      Provider<DeviceStorage> deviceStorageProvider,
      Provider<ViewConverter> viewConverterProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
    this.deviceStorageProvider = deviceStorageProvider;
    this.viewConverterProvider = viewConverterProvider;
  }

  @Override
  public PrintConsentContract.Presenter get() {
    return provideInstance(module, eventsProvider, deviceStorageProvider, viewConverterProvider);
  }

  public static PrintConsentContract.Presenter provideInstance(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider,
      Provider<DeviceStorage> deviceStorageProvider,
      Provider<ViewConverter> viewConverterProvider) {
    // Arguments resolve left to right: events, then device storage, then the view converter; an
    // exception from any provider stops the call before the module runs.
    return proxyProvidesPrintConsentPresenter(module, eventsProvider.get(), deviceStorageProvider.get(), viewConverterProvider.get());
  }

  public static DentistModule_ProvidesPrintConsentPresenterFactory create(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider,
      Provider<DeviceStorage> deviceStorageProvider,
      Provider<ViewConverter> viewConverterProvider) {
    return new DentistModule_ProvidesPrintConsentPresenterFactory(module, eventsProvider, deviceStorageProvider, viewConverterProvider);
  }

  public static PrintConsentContract.Presenter proxyProvidesPrintConsentPresenter(DentistModule instance,
      FireBaseUserEvents events, DeviceStorage deviceStorage, ViewConverter viewConverter) {
    // A null from the module makes checkNotNull throw NullPointerException with this message
    // instead of returning it, so get() never yields null.
    return Preconditions.checkNotNull(instance.providesPrintConsentPresenter(events, deviceStorage, viewConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
