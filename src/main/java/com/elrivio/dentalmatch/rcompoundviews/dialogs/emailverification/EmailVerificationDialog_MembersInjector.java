package com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type Email verification dialog _ members injector.
 */
public final class EmailVerificationDialog_MembersInjector implements MembersInjector<EmailVerificationDialog> {
  /**
   * The M presenter provider.
   */
  private final Provider<EmailVerificationContract.Presenter> mPresenterProvider;

  /**
   * Instantiates a new Email verification dialog _ members injector.
   *
   * @param mPresenterProvider the m presenter provider
   */
  public EmailVerificationDialog_MembersInjector(
      Provider<EmailVerificationContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Create members injector.
   *
   * @param mPresenterProvider the m presenter provider
   * @return the members injector
   */
  public static MembersInjector<EmailVerificationDialog> create(
      Provider<EmailVerificationContract.Presenter> mPresenterProvider) {
    return new EmailVerificationDialog_MembersInjector(mPresenterProvider);
  }

  /**
   * Inject members.
   *
   * @param instance the instance
   */
  @Override
  public void injectMembers(EmailVerificationDialog instance) {
    // The provider is consulted on every injection, so re-injecting the same dialog swaps in
    // whatever presenter the provider returns at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Inject m presenter.
   *
   * @param instance   the instance
   * @param mPresenter the m presenter
   */
  public static void injectMPresenter(
      EmailVerificationDialog instance, EmailVerificationContract.Presenter mPresenter) {
    // mPresenter is written without any check, so a null passed in is stored as-is. The field must
    // stay reachable from this package.
    instance.mPresenter = mPresenter;
  }

}
