/*
 * Supplies the appointment clock presenter by calling
 * DentistModule.providesAppointmentClockPresenter without arguments. The request passes from get()
 * through provideInstance to the proxy method, which refuses a null result.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.rcompoundviews.appointment.AppointmentClockContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DentistModule_ProvidesAppointmentClockPresenterFactory implements Factory<AppointmentClockContract.Presenter> {
  /**
   * This is the only field. The factory keeps no built presenter, so each get() returns whatever
   * the module produces on that call.
   */
  private final DentistModule module;

  public DentistModule_ProvidesAppointmentClockPresenterFactory(DentistModule module) {
    this.module = module;
  }

  @Override
  public AppointmentClockContract.Presenter get() {
    return provideInstance(module);
  }

  public static AppointmentClockContract.Presenter provideInstance(DentistModule module) {
    return proxyProvidesAppointmentClockPresenter(module);
  }

  public static DentistModule_ProvidesAppointmentClockPresenterFactory create(
      DentistModule module) {
    return new DentistModule_ProvidesAppointmentClockPresenterFactory(module);
  }

  public static AppointmentClockContract.Presenter proxyProvidesAppointmentClockPresenter(
      DentistModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesAppointmentClockPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
