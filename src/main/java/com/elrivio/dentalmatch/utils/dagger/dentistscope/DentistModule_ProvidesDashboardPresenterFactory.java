/*
 * Builds the dashboard presenter from two dependencies, an ITextCaseCreator and
 * FireBaseUserEvents. Each is taken from its own provider and passed to
 * DentistModule.providesDashboardPresenter. The stored providers are resolved on every get(), and
 * the proxy method rejects a null presenter.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.afragments.dashboard.DashboardContract;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;
import com.elrivio.dentalmatch.utils.Text.ITextCaseCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DentistModule_ProvidesDashboardPresenterFactory implements Factory<DashboardContract.Presenter> {
  private final DentistModule module;

  /**
   * Supplies the ITextCaseCreator. It is resolved on each get(), not at construction.
   */
  private final Provider<ITextCaseCreator> textCaseCaseFileProvider;

  /**
   * Supplies the events object, which is also resolved on each get().
   */
  private final Provider<FireBaseUserEvents> eventsProvider;

  public DentistModule_ProvidesDashboardPresenterFactory(DentistModule module,
      Provider<ITextCaseCreator> textCaseCaseFileProvider,
      Provider<FireBaseUserEvents> eventsProvider) {
    this.module = module;
    this.textCaseCaseFileProvider = textCaseCaseFileProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public DashboardContract.Presenter get() {
    return provideInstance(module, textCaseCaseFileProvider, eventsProvider);
  }

  public static DashboardContract.Presenter provideInstance(DentistModule module,
      Provider<ITextCaseCreator> textCaseCaseFileProvider,
      Provider<FireBaseUserEvents> eventsProvider) {
    // Java evaluates arguments left to right, so the text-case provider is queried before the
    // events provider. If either provider throws, the module method is never reached.
    return proxyProvidesDashboardPresenter(module, textCaseCaseFileProvider.get(), eventsProvider.get());
  }

  public static DentistModule_ProvidesDashboardPresenterFactory create(DentistModule module,
      Provider<ITextCaseCreator> textCaseCaseFileProvider,
      Provider<FireBaseUserEvents> eventsProvider) {
    return new DentistModule_ProvidesDashboardPresenterFactory(module, textCaseCaseFileProvider, eventsProvider);
  }

  public static DashboardContract.Presenter proxyProvidesDashboardPresenter(DentistModule instance,
      ITextCaseCreator textCaseCaseFile, FireBaseUserEvents events) {
    // The arguments are passed in the order that providesDashboardPresenter declares: text creator
    // first, events second. A null result raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDashboardPresenter(textCaseCaseFile, events), "Cannot return null from a non-@Nullable @Provides method");
  }
}
