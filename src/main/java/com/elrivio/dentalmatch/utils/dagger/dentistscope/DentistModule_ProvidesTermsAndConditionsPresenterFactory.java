/*
 * Supplies a TermsAndConditionsContract.Presenter by calling the no-argument
 * DentistModule.providesTermsAndConditionsPresenter on the stored module. get() passes the module
 * to the static provideInstance, which forwards to proxyProvidesTermsAndConditionsPresenter; since
 * no result is kept, each get() asks the module again.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.rcompoundviews.dialogs.termsandcoditions.TermsAndConditionsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DentistModule_ProvidesTermsAndConditionsPresenterFactory implements Factory<TermsAndConditionsContract.Presenter> {
  private final DentistModule module;

  public DentistModule_ProvidesTermsAndConditionsPresenterFactory(DentistModule module) {
    this.module = module;
  }

  @Override
  public TermsAndConditionsContract.Presenter get() {
    return provideInstance(module);
  }

  public static TermsAndConditionsContract.Presenter provideInstance(DentistModule module) {
    return proxyProvidesTermsAndConditionsPresenter(module);
  }

  public static DentistModule_ProvidesTermsAndConditionsPresenterFactory create(
      DentistModule module) {
    return new DentistModule_ProvidesTermsAndConditionsPresenterFactory(module);
  }

  public static TermsAndConditionsContract.Presenter proxyProvidesTermsAndConditionsPresenter(
      DentistModule instance) {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message,
    // so get() never returns null.
    return Preconditions.checkNotNull(instance.providesTermsAndConditionsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
