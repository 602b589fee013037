package com.elrivio.dentalmatch.rcompoundviews.rateapp;

import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The type Rate app presenter _ factory.
 */
public final class RateAppPresenter_Factory implements Factory<RateAppPresenter> {
  /**
   * The M events provider.
   */
  private final Provider<FireBaseUserEvents> mEventsProvider;

  /**
   * Instantiates a new Rate app presenter _ factory.
   *
   * @param mEventsProvider the m events provider
   */
  public RateAppPresenter_Factory(Provider<FireBaseUserEvents> mEventsProvider) {
    this.mEventsProvider = mEventsProvider;
  }

  /**
   * Get rate app presenter.
   *
   * @return the rate app presenter
   */
  @Override
  public RateAppPresenter get() {
    // Each call makes a new RateAppPresenter, so callers needing one shared presenter must cache
    // it themselves.
    return provideInstance(mEventsProvider);
  }

  /**
   * Provide instance rate app presenter.
   *
   * @param mEventsProvider the m events provider
   * @return the rate app presenter
   */
  public static RateAppPresenter provideInstance(Provider<FireBaseUserEvents> mEventsProvider) {
    return new RateAppPresenter(mEventsProvider.get());
  }

  /**
   * Create rate app presenter _ factory.
   *
   * @param mEventsProvider the m events provider
   * @return the rate app presenter _ factory
   */
  public static RateAppPresenter_Factory create(Provider<FireBaseUserEvents> mEventsProvider) {
    return new RateAppPresenter_Factory(mEventsProvider);
  }

  /**
   * New rate app presenter.
   *
   * @param events the events
   * @return the rate app presenter
   */
  public static RateAppPresenter newRateAppPresenter(FireBaseUserEvents events) {
    // Lets a caller pass events directly and skip the provider. It uses the same constructor, so
    // both paths build the presenter the same way.
    return new RateAppPresenter(events);
  }
}
