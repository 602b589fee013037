/*
 * Builds ProfilePresenter objects from a provider of FireBaseUserEvents. get() delegates to
 * provideInstance, which calls the provider and passes the result to the presenter's constructor.
 * newProfilePresenter skips the provider for callers that already hold an events object.
 */
package com.elrivio.dentalmatch.afragments.profile;

import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<FireBaseUserEvents> mEventsProvider;

  public ProfilePresenter_Factory(Provider<FireBaseUserEvents> mEventsProvider) {
    this.mEventsProvider = mEventsProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Every call creates a new presenter, because provideInstance always uses new. Any sharing has
    // to come from a scope applied outside this class.
    return provideInstance(mEventsProvider);
  }

  public static ProfilePresenter provideInstance(Provider<FireBaseUserEvents> mEventsProvider) {
    return new ProfilePresenter(mEventsProvider.get());
  }

  public static ProfilePresenter_Factory create(Provider<FireBaseUserEvents> mEventsProvider) {
    return new ProfilePresenter_Factory(mEventsProvider);
  }

  public static ProfilePresenter newProfilePresenter(FireBaseUserEvents mEvents) {
    return new ProfilePresenter(mEvents);
  }
}
