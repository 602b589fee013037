/*
 * Supplies the appliance chooser presenter by calling
 * DentistModule.providesApplianceChooserPresenter with no other inputs. get(), provideInstance and
 * the proxy method form one chain that ends in a null check.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.ApplianceChooserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DentistModule_ProvidesApplianceChooserPresenterFactory implements Factory<ApplianceChooserContract.Presenter> {
  /**
   * This is the factory's sole state. Every get() calls back into this module because the factory
   * caches nothing.
   */
  private final DentistModule module;

  public DentistModule_ProvidesApplianceChooserPresenterFactory(DentistModule module) {
    this.module = module;
  }

  @Override
  public ApplianceChooserContract.Presenter get() {
    return provideInstance(module);
  }

  public static ApplianceChooserContract.Presenter provideInstance(DentistModule module) {
    return proxyProvidesApplianceChooserPresenter(module);
  }

  public static DentistModule_ProvidesApplianceChooserPresenterFactory create(DentistModule module) {
    return new DentistModule_ProvidesApplianceChooserPresenterFactory(module);
  }

  public static ApplianceChooserContract.Presenter proxyProvidesApplianceChooserPresenter(
      DentistModule instance) {
    // Throws a NullPointerException with this message if the module yields null for the presenter.
    return Preconditions.checkNotNull(instance.providesApplianceChooserPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
