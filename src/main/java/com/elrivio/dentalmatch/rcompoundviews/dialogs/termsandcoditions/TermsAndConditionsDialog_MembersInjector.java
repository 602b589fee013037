package com.elrivio.dentalmatch.rcompoundviews.dialogs.termsandcoditions;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type Terms and conditions dialog _ members injector.
 */
public final class TermsAndConditionsDialog_MembersInjector implements MembersInjector<TermsAndConditionsDialog> {
  /**
   * The M analytics provider.
   */
  private final Provider<FirebaseAnalytics> mAnalyticsProvider;
  /**
   * The M presenter provider.
   */
  private final Provider<TermsAndConditionsContract.Presenter> mPresenterProvider;

  /**
   * Instantiates a new Terms and conditions dialog _ members injector.
   *
   * @param mAnalyticsProvider the m analytics provider
   * @param mPresenterProvider the m presenter provider
   */
  public TermsAndConditionsDialog_MembersInjector(
      Provider<FirebaseAnalytics> mAnalyticsProvider,
      Provider<TermsAndConditionsContract.Presenter> mPresenterProvider) {
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Create members injector.
   *
   * @param mAnalyticsProvider the m analytics provider
   * @param mPresenterProvider the m presenter provider
   * @return the members injector
   */
  public static MembersInjector<TermsAndConditionsDialog> create(
      Provider<FirebaseAnalytics> mAnalyticsProvider,
      Provider<TermsAndConditionsContract.Presenter> mPresenterProvider) {
    return new TermsAndConditionsDialog_MembersInjector(mAnalyticsProvider, mPresenterProvider);
  }

  /**
   * Inject members.
   *
   * @param instance the instance
   */
  @Override
  public void injectMembers(TermsAndConditionsDialog instance) {
    // Analytics is assigned before the presenter. If fetching the presenter throws, the dialog
    // keeps the new analytics and its presenter field is unchanged.
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Inject m analytics.
   *
   * @param instance   the instance
   * @param mAnalytics the m analytics
   */
  public static void injectMAnalytics(
      TermsAndConditionsDialog instance, FirebaseAnalytics mAnalytics) {
    // This method and injectMPresenter are public and static, so a caller can set one field alone
    // without a provider. Each overwrites whatever the field held.
    instance.mAnalytics = mAnalytics;
  }

  /**
   * Inject m presenter.
   *
   * @param instance   the instance
   * @param mPresenter the m presenter
   */
  public static void injectMPresenter(
      TermsAndConditionsDialog instance, TermsAndConditionsContract.Presenter mPresenter) {
    // mPresenter is assigned directly, so it has to keep package visibility.
    instance.mPresenter = mPresenter;
  }

}
