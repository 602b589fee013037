/*
 * Builds the rate-app dialog presenter by fetching FireBaseUserEvents from its provider and
 * passing it to DentistModule.providesCustomDialogRateApp. get() uses the stored module and
 * provider, while the static provideInstance and proxy methods accept them as arguments, so
 * callers can produce a presenter without building a factory.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.rcompoundviews.rateapp.RateAppContract;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DentistModule_ProvidesCustomDialogRateAppFactory implements Factory<RateAppContract.Presenter> {
  private final DentistModule module;

  /**
   * The events dependency is resolved on each get() rather than once at construction, so whatever
   * that provider returns at call time is the value passed on.
   */
  private final Provider<FireBaseUserEvents> eventsProvider;

  public DentistModule_ProvidesCustomDialogRateAppFactory(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public RateAppContract.Presenter get() {
    return provideInstance(module, eventsProvider);
  }

  public static RateAppContract.Presenter provideInstance(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    return proxyProvidesCustomDialogRateApp(module, eventsProvider.get());
  }

  public static DentistModule_ProvidesCustomDialogRateAppFactory create(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    return new DentistModule_ProvidesCustomDialogRateAppFactory(module, eventsProvider);
  }

  public static RateAppContract.Presenter proxyProvidesCustomDialogRateApp(DentistModule instance,
      FireBaseUserEvents events) {
    // A null presenter from the module triggers a NullPointerException with this message rather
    // than being handed to the caller.
    return Preconditions.checkNotNull(instance.providesCustomDialogRateApp(events), "Cannot return null from a non-@Nullable @Provides method");
  }
}
