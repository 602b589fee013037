/*
 * Supplies a SendFeedBackContract.Presenter by calling the no-argument
 * DentistModule.providesSendFeedbackPresenter, with the module as the only state. get(),
 * provideInstance and proxyProvidesSendFeedbackPresenter form one chain, and nothing is cached, so
 * each get() calls the module again.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.afragments.sendfeedback.SendFeedBackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DentistModule_ProvidesSendFeedbackPresenterFactory implements Factory<SendFeedBackContract.Presenter> {
  private final DentistModule module;

  public DentistModule_ProvidesSendFeedbackPresenterFactory(DentistModule module) {
    this.module = module;
  }

  @Override
  public SendFeedBackContract.Presenter get() {
    return provideInstance(module);
  }

  public static SendFeedBackContract.Presenter provideInstance(DentistModule module) {
    return proxyProvidesSendFeedbackPresenter(module);
  }

  public static DentistModule_ProvidesSendFeedbackPresenterFactory create(DentistModule module) {
    return new DentistModule_ProvidesSendFeedbackPresenterFactory(module);
  }

  public static SendFeedBackContract.Presenter proxyProvidesSendFeedbackPresenter(
      DentistModule instance) {
    // A null from the module makes checkNotNull throw NullPointerException with this message, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.providesSendFeedbackPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
