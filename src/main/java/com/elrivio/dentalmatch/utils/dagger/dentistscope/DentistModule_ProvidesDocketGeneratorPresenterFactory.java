/*
 * Supplies the docket generator presenter by calling
 * DentistModule.providesDocketGeneratorPresenter with no arguments. get() passes through
 * provideInstance to the proxy method, where the result is checked for null.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.afragments.docketgenerator.DocketGeneratorContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DentistModule_ProvidesDocketGeneratorPresenterFactory implements Factory<DocketGeneratorContract.Presenter> {
  /**
   * This is the only field. Each get() asks this module again because the factory stores nothing
   * it has built.
   */
  private final DentistModule module;

  public DentistModule_ProvidesDocketGeneratorPresenterFactory(DentistModule module) {
    this.module = module;
  }

  @Override
  public DocketGeneratorContract.Presenter get() {
    return provideInstance(module);
  }

  public static DocketGeneratorContract.Presenter provideInstance(DentistModule module) {
    return proxyProvidesDocketGeneratorPresenter(module);
  }

  public static DentistModule_ProvidesDocketGeneratorPresenterFactory create(DentistModule module) {
    return new DentistModule_ProvidesDocketGeneratorPresenterFactory(module);
  }

  public static DocketGeneratorContract.Presenter proxyProvidesDocketGeneratorPresenter(
      DentistModule instance) {
    // Throws a NullPointerException with this message when the module returns a null presenter.
    return Preconditions.checkNotNull(instance.providesDocketGeneratorPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
