/*
 * Injects three fields into HomeActivityDentistMode with Dagger: the view model factory, the
 * HomeContract presenter and the event logger. injectMembers resolves each provider once per call
 * and passes the value to a static setter that assigns the activity field directly, so those
 * fields cannot be private. Each setter is public and static, so other code can set one field with
 * a value it already holds.
 */
package com.elrivio.dentalmatch.activities.home.homedentistmode;

import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityDentistMode_MembersInjector implements MembersInjector<HomeActivityDentistMode> {
  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<HomeContract.Presenter> mPresenterProvider;

  private final Provider<FireBaseUserEvents> mEventsProvider;

  public HomeActivityDentistMode_MembersInjector(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<HomeContract.Presenter> mPresenterProvider,
      Provider<FireBaseUserEvents> mEventsProvider) {
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mEventsProvider = mEventsProvider;
  }

  public static MembersInjector<HomeActivityDentistMode> create(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<HomeContract.Presenter> mPresenterProvider,
      Provider<FireBaseUserEvents> mEventsProvider) {
    return new HomeActivityDentistMode_MembersInjector(
        mainViewModelFactoryProvider, mPresenterProvider, mEventsProvider);
  }

  /**
   * Fields are set in a fixed order: factory, then presenter, then events. If a provider throws,
   * the fields after it are not set.
   */
  @Override
  public void injectMembers(HomeActivityDentistMode instance) {
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMEvents(instance, mEventsProvider.get());
  }

  public static void injectMainViewModelFactory(
      HomeActivityDentistMode instance, MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectMPresenter(
      HomeActivityDentistMode instance, HomeContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMEvents(
      HomeActivityDentistMode instance, FireBaseUserEvents mEvents) {
    // This is a plain assignment, so a second injection replaces the earlier logger.
    instance.mEvents = mEvents;
  }
}
