/*
 * Completes a CreateNewCaseFragment after construction by assigning four fields: the case
 * presenter, the Android AlarmManager, the view model factory and Firebase analytics.
 * injectMembers() draws one value per provider and hands each to a static setter that assigns the
 * field directly, so each provider is consulted once per injection. The setters are public and
 * static, so a caller can inject one dependency alone. Fields read before injection runs are still
 * null.
 */
package com.elrivio.dentalmatch.afragments.createcase;

import android.app.AlarmManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateNewCaseFragment_MembersInjector implements
    MembersInjector<CreateNewCaseFragment> {
  private final Provider<CreateNewCaseContract.Presenter> mPresenterProvider;

  /**
   * Supplies the platform AlarmManager; this injector only stores it on the fragment and never
   * calls it.
   */
  private final Provider<AlarmManager> mAlarmManagerProvider;

  private final Provider<MainViewModelFactory> mMainViewModelFactoryProvider;

  private final Provider<FirebaseAnalytics> mAnalyticsProvider;

  public CreateNewCaseFragment_MembersInjector(
      Provider<CreateNewCaseContract.Presenter> mPresenterProvider,
      Provider<AlarmManager> mAlarmManagerProvider,
      Provider<MainViewModelFactory> mMainViewModelFactoryProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAlarmManagerProvider = mAlarmManagerProvider;
    this.mMainViewModelFactoryProvider = mMainViewModelFactoryProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<CreateNewCaseFragment> create(
      Provider<CreateNewCaseContract.Presenter> mPresenterProvider,
      Provider<AlarmManager> mAlarmManagerProvider,
      Provider<MainViewModelFactory> mMainViewModelFactoryProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    return new CreateNewCaseFragment_MembersInjector(
        mPresenterProvider, mAlarmManagerProvider, mMainViewModelFactoryProvider, mAnalyticsProvider);
  }

  /**
   * Here the presenter is set first, unlike the other fragment injectors, which start with the
   * view model factory; a provider that throws leaves every later field unset.
   */
  @Override
  public void injectMembers(CreateNewCaseFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAlarmManager(instance, mAlarmManagerProvider.get());
    injectMMainViewModelFactory(instance, mMainViewModelFactoryProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  public static void injectMPresenter(CreateNewCaseFragment instance,
      CreateNewCaseContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAlarmManager(CreateNewCaseFragment instance,
      AlarmManager mAlarmManager) {
    instance.mAlarmManager = mAlarmManager;
  }

  /**
   * The target field is named mMainViewModelFactory, not mainViewModelFactory as in the other
   * fragments, so renaming the field on either side must keep this setter in step.
   */
  public static void injectMMainViewModelFactory(CreateNewCaseFragment instance,
      MainViewModelFactory mMainViewModelFactory) {
    instance.mMainViewModelFactory = mMainViewModelFactory;
  }

  public static void injectMAnalytics(CreateNewCaseFragment instance,
      FirebaseAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
