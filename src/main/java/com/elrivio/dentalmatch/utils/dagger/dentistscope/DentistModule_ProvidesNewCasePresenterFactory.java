/*
 * Builds the create-new-case presenter by fetching FireBaseUserEvents from its provider and
 * passing it to DentistModule.providesNewCasePresenter. The instance get() and the static
 * provideInstance share the same path; the static form lets a caller supply the module and
 * provider directly. The proxy method stops a null presenter from reaching callers.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.afragments.createcase.CreateNewCaseContract;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DentistModule_ProvidesNewCasePresenterFactory implements Factory<CreateNewCaseContract.Presenter> {
  private final DentistModule module;

  /**
   * The events dependency is looked up on each get() instead of being captured once in the
   * constructor.
   */
  private final Provider<FireBaseUserEvents> eventsProvider;

  public DentistModule_ProvidesNewCasePresenterFactory(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public CreateNewCaseContract.Presenter get() {
    return provideInstance(module, eventsProvider);
  }

  public static CreateNewCaseContract.Presenter provideInstance(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    // The events object is resolved before the module method is invoked.
    return proxyProvidesNewCasePresenter(module, eventsProvider.get());
  }

  public static DentistModule_ProvidesNewCasePresenterFactory create(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    return new DentistModule_ProvidesNewCasePresenterFactory(module, eventsProvider);
  }

  public static CreateNewCaseContract.Presenter proxyProvidesNewCasePresenter(DentistModule instance,
      FireBaseUserEvents events) {
    // If the module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.providesNewCasePresenter(events), "Cannot return null from a non-@Nullable @Provides method");
  }
}
