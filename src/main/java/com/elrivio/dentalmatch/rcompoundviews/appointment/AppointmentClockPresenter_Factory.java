package com.elrivio.dentalmatch.rcompoundviews.appointment;

import dagger.internal.Factory;

/**
 * The type Appointment clock presenter _ factory.
 */
public final class AppointmentClockPresenter_Factory implements Factory<AppointmentClockPresenter> {
  /**
   * The constant INSTANCE.
   */
  private static final AppointmentClockPresenter_Factory INSTANCE = new AppointmentClockPresenter_Factory();

  /**
   * Get appointment clock presenter.
   *
   * @return the appointment clock presenter
   */
  @Override
  public AppointmentClockPresenter get() {
    return provideInstance();
  }

  /**
   * Provide instance appointment clock presenter.
   *
   * @return the appointment clock presenter
   */
  public static AppointmentClockPresenter provideInstance() {
    // Each call still makes a new presenter. The shared factory does not mean a shared presenter.
    return new AppointmentClockPresenter();
  }

  /**
   * Create appointment clock presenter _ factory.
   *
   * @return the appointment clock presenter _ factory
   */
  public static AppointmentClockPresenter_Factory create() {
    // The factory holds no state, so one INSTANCE serves every caller.
    return INSTANCE;
  }

  /**
   * New appointment clock presenter.
   *
   * @return the appointment clock presenter
   */
  public static AppointmentClockPresenter newAppointmentClockPresenter() {
    return new AppointmentClockPresenter();
  }
}
