/*
 * Fills the four injectable fields of a ProfileFragment: the user-events helper, the presenter,
 * the view-model factory and the analytics handle. Each field has its own Provider, held from
 * construction onward. injectMembers pulls one value from each provider and hands it to a static
 * setter that assigns the field directly. Callers can use the setters on their own to set one
 * field without touching the other three.
 */
package com.elrivio.dentalmatch.afragments.profile;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<FireBaseUserEvents> mEventsProvider;

  private final Provider<ProfileContract.Presenter> mPresenterProvider;

  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<FirebaseAnalytics> mAnalyticsProvider;

  public ProfileFragment_MembersInjector(
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<ProfileContract.Presenter> mPresenterProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    this.mEventsProvider = mEventsProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  /**
   * Same as the constructor; the four providers must be given in the order events, presenter,
   * factory, analytics, because they are stored by position.
   */
  public static MembersInjector<ProfileFragment> create(
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<ProfileContract.Presenter> mPresenterProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    return new ProfileFragment_MembersInjector(
        mEventsProvider, mPresenterProvider, mainViewModelFactoryProvider, mAnalyticsProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Events are fetched before the presenter. Fetching the presenter may also ask for an events
    // object, since ProfilePresenter is built from one, so a single injection can call for
    // FireBaseUserEvents twice. Whether both calls return the same object depends on the binding.
    injectMEvents(instance, mEventsProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  /**
   * A plain field write with no check. Calling it again replaces whatever the fragment held
   * before.
   */
  public static void injectMEvents(ProfileFragment instance, FireBaseUserEvents mEvents) {
    instance.mEvents = mEvents;
  }

  public static void injectMPresenter(
      ProfileFragment instance, ProfileContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMainViewModelFactory(
      ProfileFragment instance, MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectMAnalytics(ProfileFragment instance, FirebaseAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
