/*
 * Exposes a PastAppointmentsContract presenter by calling
 * DentistModule.providesCompletedOrdersPresenter; the method name and the contract type differ,
 * but this is the binding for that contract. get() leads through provideInstance to the proxy
 * method, which null-checks the result.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments.PastAppointmentsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DentistModule_ProvidesCompletedOrdersPresenterFactory implements Factory<PastAppointmentsContract.Presenter> {
  /**
   * This is the factory's only state. Every get() goes back to the module because no presenter is
   * stored here.
   */
  private final DentistModule module;

  public DentistModule_ProvidesCompletedOrdersPresenterFactory(DentistModule module) {
    this.module = module;
  }

  @Override
  public PastAppointmentsContract.Presenter get() {
    return provideInstance(module);
  }

  public static PastAppointmentsContract.Presenter provideInstance(DentistModule module) {
    return proxyProvidesCompletedOrdersPresenter(module);
  }

  public static DentistModule_ProvidesCompletedOrdersPresenterFactory create(DentistModule module) {
    return new DentistModule_ProvidesCompletedOrdersPresenterFactory(module);
  }

  public static PastAppointmentsContract.Presenter proxyProvidesCompletedOrdersPresenter(
      DentistModule instance) {
    // A null presenter from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesCompletedOrdersPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
