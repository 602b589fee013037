/*
 * Supplies the appliance creator presenter from DentistModule.providesApplianceCreatorPresenter,
 * which takes no arguments. get() delegates to the static provideInstance, which forwards to the
 * proxy method, which checks the result for null.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.rcompoundviews.appliancecreatordialog.ApplianceCreatorContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DentistModule_ProvidesApplianceCreatorPresenterFactory implements Factory<ApplianceCreatorContract.Presenter> {
  /**
   * This module is kept so that each get() can ask it for a new result; the factory holds no
   * presenter of its own.
   */
  private final DentistModule module;

  public DentistModule_ProvidesApplianceCreatorPresenterFactory(DentistModule module) {
    this.module = module;
  }

  @Override
  public ApplianceCreatorContract.Presenter get() {
    return provideInstance(module);
  }

  public static ApplianceCreatorContract.Presenter provideInstance(DentistModule module) {
    return proxyProvidesApplianceCreatorPresenter(module);
  }

  public static DentistModule_ProvidesApplianceCreatorPresenterFactory create(
      DentistModule module) {
    return new DentistModule_ProvidesApplianceCreatorPresenterFactory(module);
  }

  public static ApplianceCreatorContract.Presenter proxyProvidesApplianceCreatorPresenter(
      DentistModule instance) {
    // A null return from the module stops here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesApplianceCreatorPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
