package com.elrivio.dentalmatch.rcompoundviews.appliancecreatordialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type Appliance creator dialog view _ members injector.
 */
public final class ApplianceCreatorDialogView_MembersInjector implements MembersInjector<ApplianceCreatorDialogView> {
  /**
   * The M presenter provider.
   */
  private final Provider<ApplianceCreatorContract.Presenter> mPresenterProvider;

  /**
   * Instantiates a new Appliance creator dialog view _ members injector.
   *
   * @param mPresenterProvider the m presenter provider
   */
  public ApplianceCreatorDialogView_MembersInjector(
      Provider<ApplianceCreatorContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Create members injector.
   *
   * @param mPresenterProvider the m presenter provider
   * @return the members injector
   */
  public static MembersInjector<ApplianceCreatorDialogView> create(
      Provider<ApplianceCreatorContract.Presenter> mPresenterProvider) {
    return new ApplianceCreatorDialogView_MembersInjector(mPresenterProvider);
  }

  /**
   * Inject members.
   *
   * @param instance the instance
   */
  @Override
  public void injectMembers(ApplianceCreatorDialogView instance) {
    // The provider is asked again on each injection. Whether dialogs share a presenter depends
    // only on what that provider returns.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Inject m presenter.
   *
   * @param instance   the instance
   * @param mPresenter the m presenter
   */
  public static void injectMPresenter(
      ApplianceCreatorDialogView instance, ApplianceCreatorContract.Presenter mPresenter) {
    // This is a direct field write, so mPresenter needs at least package visibility. A presenter
    // set earlier is overwritten.
    instance.mPresenter = mPresenter;
  }

}
