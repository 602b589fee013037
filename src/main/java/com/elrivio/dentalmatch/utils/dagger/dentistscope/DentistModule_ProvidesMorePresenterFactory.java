/*
 * Builds the More screen presenter by fetching FireBaseUserEvents from its provider and passing it
 * to DentistModule.providesMorePresenter. get() delegates to the static provideInstance with the
 * stored fields, and the proxy method null-checks the result.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.afragments.more.MoreContract;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DentistModule_ProvidesMorePresenterFactory implements Factory<MoreContract.Presenter> {
  private final DentistModule module;

  /**
   * Resolved on every get(), so each presenter produced is built with whatever events object the
   * provider returns at that moment.
   */
  private final Provider<FireBaseUserEvents> eventsProvider;

  public DentistModule_ProvidesMorePresenterFactory(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public MoreContract.Presenter get() {
    return provideInstance(module, eventsProvider);
  }

  public static MoreContract.Presenter provideInstance(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    // The provider is queried first. Its value is then handed to the module through the proxy
    // method.
    return proxyProvidesMorePresenter(module, eventsProvider.get());
  }

  public static DentistModule_ProvidesMorePresenterFactory create(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    return new DentistModule_ProvidesMorePresenterFactory(module, eventsProvider);
  }

  public static MoreContract.Presenter proxyProvidesMorePresenter(DentistModule instance,
      FireBaseUserEvents events) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesMorePresenter(events), "Cannot return null from a non-@Nullable @Provides method");
  }
}
