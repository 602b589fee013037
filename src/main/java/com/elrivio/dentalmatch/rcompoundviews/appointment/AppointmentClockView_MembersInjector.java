package com.elrivio.dentalmatch.rcompoundviews.appointment;

import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type Appointment clock view _ members injector.
 */
public final class AppointmentClockView_MembersInjector implements MembersInjector<AppointmentClockView> {
  /**
   * The M presenter provider.
   */
  private final Provider<AppointmentClockContract.Presenter> mPresenterProvider;
  /**
   * The M events provider.
   */
  private final Provider<FireBaseUserEvents> mEventsProvider;

  /**
   * Instantiates a new Appointment clock view _ members injector.
   *
   * @param mPresenterProvider the m presenter provider
   * @param mEventsProvider    the m events provider
   */
  public AppointmentClockView_MembersInjector(
      Provider<AppointmentClockContract.Presenter> mPresenterProvider,
      Provider<FireBaseUserEvents> mEventsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventsProvider = mEventsProvider;
  }

  /**
   * Create members injector.
   *
   * @param mPresenterProvider the m presenter provider
   * @param mEventsProvider    the m events provider
   * @return the members injector
   */
  public static MembersInjector<AppointmentClockView> create(
      Provider<AppointmentClockContract.Presenter> mPresenterProvider,
      Provider<FireBaseUserEvents> mEventsProvider) {
    return new AppointmentClockView_MembersInjector(mPresenterProvider, mEventsProvider);
  }

  /**
   * Inject members.
   *
   * @param instance the instance
   */
  @Override
  public void injectMembers(AppointmentClockView instance) {
    // The presenter is set before the events. If a lookup throws, fields assigned before it stay
    // set and later ones are not assigned.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMEvents(instance, mEventsProvider.get());
  }

  /**
   * Inject m presenter.
   *
   * @param instance   the instance
   * @param mPresenter the m presenter
   */
  public static void injectMPresenter(
      AppointmentClockView instance, AppointmentClockContract.Presenter mPresenter) {
    // Both fields are written directly, so they must stay visible to this package.
    instance.mPresenter = mPresenter;
  }

  /**
   * Inject m events.
   *
   * @param instance the instance
   * @param mEvents  the m events
   */
  public static void injectMEvents(AppointmentClockView instance, FireBaseUserEvents mEvents) {
    // Injecting the same view again replaces the previous events object rather than keeping it.
    instance.mEvents = mEvents;
  }

}
