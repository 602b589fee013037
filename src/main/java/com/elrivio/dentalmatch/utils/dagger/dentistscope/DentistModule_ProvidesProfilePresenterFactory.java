/*
 * Supplies a ProfileContract.Presenter by resolving one FireBaseUserEvents from its provider and
 * passing it to DentistModule.providesProfilePresenter. get() delegates to the static
 * provideInstance, which resolves the events and calls proxyProvidesProfilePresenter; create
 * builds the same factory as the constructor. No result is stored, so each get() resolves the
 * provider and calls the module again.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.afragments.profile.ProfileContract;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DentistModule_ProvidesProfilePresenterFactory implements Factory<ProfileContract.Presenter> {
  private final DentistModule module;

  private final Provider<FireBaseUserEvents> eventsProvider;

  public DentistModule_ProvidesProfilePresenterFactory(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public ProfileContract.Presenter get() {
    return provideInstance(module, eventsProvider);
  }

  public static ProfileContract.Presenter provideInstance(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    return proxyProvidesProfilePresenter(module, eventsProvider.get());
  }

  public static DentistModule_ProvidesProfilePresenterFactory create(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    return new DentistModule_ProvidesProfilePresenterFactory(module, eventsProvider);
  }

  public static ProfileContract.Presenter proxyProvidesProfilePresenter(DentistModule instance,
      FireBaseUserEvents events) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.providesProfilePresenter(events), "Cannot return null from a non-@Nullable @Provides method");
  }
}
