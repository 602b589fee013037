/*
 * Supplies an UpcomingContract.Presenter by calling the no-argument
 * DentistModule.providesUpcomingPresenter on the stored module. get() passes through
 * provideInstance to proxyProvidesUpcomingPresenter; no result is kept, so each get() calls the
 * module again.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming.UpcomingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DentistModule_ProvidesUpcomingPresenterFactory implements Factory<UpcomingContract.Presenter> {
  private final DentistModule module;

  public DentistModule_ProvidesUpcomingPresenterFactory(DentistModule module) {
    this.module = module;
  }

  @Override
  public UpcomingContract.Presenter get() {
    return provideInstance(module);
  }

  public static UpcomingContract.Presenter provideInstance(DentistModule module) {
    return proxyProvidesUpcomingPresenter(module);
  }

  public static DentistModule_ProvidesUpcomingPresenterFactory create(DentistModule module) {
    return new DentistModule_ProvidesUpcomingPresenterFactory(module);
  }

  public static UpcomingContract.Presenter proxyProvidesUpcomingPresenter(DentistModule instance) {
    // checkNotNull converts a null from the module into a NullPointerException with this message,
    // so get() never returns null.
    return Preconditions.checkNotNull(instance.providesUpcomingPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
