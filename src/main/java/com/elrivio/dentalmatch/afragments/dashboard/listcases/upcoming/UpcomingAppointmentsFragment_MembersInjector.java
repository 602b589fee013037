/*
 * Sets the presenter, event logger and view model factory fields of an
 * UpcomingAppointmentsFragment through Dagger's MembersInjector interface. The constructor and
 * create take the presenter Provider first and only keep the three Providers. injectMembers
 * fetches one value from each, presenter first, and assigns it to the fragment. The static inject
 * methods let a single field be set without a Provider.
 */
package com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming;

import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpcomingAppointmentsFragment_MembersInjector implements MembersInjector<UpcomingAppointmentsFragment> {
  private final Provider<FireBaseUserEvents> mEventsProvider;

  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<UpcomingContract.Presenter> mPresenterProvider;

  /**
   * The three parameter types all differ, so passing the Providers in the wrong order fails to
   * compile instead of wiring the wrong object.
   */
  public UpcomingAppointmentsFragment_MembersInjector(
      Provider<UpcomingContract.Presenter> mPresenterProvider,
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventsProvider = mEventsProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
  }

  public static MembersInjector<UpcomingAppointmentsFragment> create(
      Provider<UpcomingContract.Presenter> mPresenterProvider,
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider) {
    return new UpcomingAppointmentsFragment_MembersInjector(mPresenterProvider, mEventsProvider, mainViewModelFactoryProvider);
  }

  /**
   * Provider.get() runs again on every call. A throw partway through leaves the presenter set and
   * the later fields unchanged.
   */
  @Override
  public void injectMembers(UpcomingAppointmentsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMEvents(instance, mEventsProvider.get());
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
  }

  public static void injectMPresenter(UpcomingAppointmentsFragment instance,
      UpcomingContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMEvents(UpcomingAppointmentsFragment instance,
      FireBaseUserEvents mEvents) {
    instance.mEvents = mEvents;
  }

  public static void injectMainViewModelFactory(UpcomingAppointmentsFragment instance,
      MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }
}
