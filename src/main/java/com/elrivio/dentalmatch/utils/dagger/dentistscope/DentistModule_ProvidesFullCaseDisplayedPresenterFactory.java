/*
 * Supplies an IFullCasePresenter typed to FullCaseDisplayedFragment by fetching FireBaseUserEvents
 * from its provider and passing it to DentistModule.providesFullCaseDisplayedPresenter. The
 * generic argument fixes which fragment type the presenter is bound for, so a presenter typed to
 * another fragment is not satisfied by this factory.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.afragments.fullcasedisplayed.IFullCasePresenter;
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.fullcaseinprogress.FullCaseDisplayedFragment;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DentistModule_ProvidesFullCaseDisplayedPresenterFactory implements Factory<IFullCasePresenter<FullCaseDisplayedFragment>> {
  private final DentistModule module;

  /**
   * The events dependency is resolved on each get() call, not once when the factory is
   * constructed.
   */
  private final Provider<FireBaseUserEvents> eventsProvider;

  public DentistModule_ProvidesFullCaseDisplayedPresenterFactory(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public IFullCasePresenter<FullCaseDisplayedFragment> get() {
    return provideInstance(module, eventsProvider);
  }

  public static IFullCasePresenter<FullCaseDisplayedFragment> provideInstance(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    // The events object is fetched before the module runs. The module receives it and returns the
    // typed presenter.
    return proxyProvidesFullCaseDisplayedPresenter(module, eventsProvider.get());
  }

  public static DentistModule_ProvidesFullCaseDisplayedPresenterFactory create(DentistModule module,
      Provider<FireBaseUserEvents> eventsProvider) {
    return new DentistModule_ProvidesFullCaseDisplayedPresenterFactory(module, eventsProvider);
  }

  public static IFullCasePresenter<FullCaseDisplayedFragment> proxyProvidesFullCaseDisplayedPresenter(
      DentistModule instance, FireBaseUserEvents events) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesFullCaseDisplayedPresenter(events), "Cannot return null from a non-@Nullable @Provides method");
  }
}
