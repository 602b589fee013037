/*
 * Injects five dependencies into an existing DashboardFragment: the view model factory, the
 * dashboard presenter, the AlarmManager, the FireBaseUserEvents helper and Firebase analytics.
 * Each provider passed to the constructor is held in a final field and read once inside
 * injectMembers(), and its value goes to a static setter that writes one fragment field. create()
 * and the constructor take the providers in the same order. Because every provider has a distinct
 * type, passing them to create() in the wrong order fails to compile instead of filling the wrong
 * field.
 */
package com.elrivio.dentalmatch.afragments.dashboard;

import android.app.AlarmManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<DashboardContract.Presenter> mPresenterProvider;

  private final Provider<AlarmManager> mAlarmManagerProvider;

  /**
   * The fragment takes FireBaseUserEvents itself, alongside a presenter that
   * DashboardPresenter_Factory builds with its own FireBaseUserEvents; whether both hold the same
   * object depends on how that binding is scoped.
   */
  private final Provider<FireBaseUserEvents> mEventsProvider;

  private final Provider<FirebaseAnalytics> mAnalyticsProvider;

  public DashboardFragment_MembersInjector(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<DashboardContract.Presenter> mPresenterProvider,
      Provider<AlarmManager> mAlarmManagerProvider,
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mAlarmManagerProvider = mAlarmManagerProvider;
    this.mEventsProvider = mEventsProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<DashboardContract.Presenter> mPresenterProvider,
      Provider<AlarmManager> mAlarmManagerProvider,
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    return new DashboardFragment_MembersInjector(
        mainViewModelFactoryProvider,
        mPresenterProvider,
        mAlarmManagerProvider,
        mEventsProvider,
        mAnalyticsProvider);
  }

  /**
   * The five provider reads run in field order, each followed at once by its assignment, so an
   * exception partway through leaves only the earlier fields set.
   */
  @Override
  public void injectMembers(DashboardFragment instance) {
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAlarmManager(instance, mAlarmManagerProvider.get());
    injectMEvents(instance, mEventsProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  public static void injectMainViewModelFactory(DashboardFragment instance,
      MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectMPresenter(DashboardFragment instance,
      DashboardContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAlarmManager(DashboardFragment instance, AlarmManager mAlarmManager) {
    instance.mAlarmManager = mAlarmManager;
  }

  public static void injectMEvents(DashboardFragment instance, FireBaseUserEvents mEvents) {
    instance.mEvents = mEvents;
  }

  public static void injectMAnalytics(DashboardFragment instance, FirebaseAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
