package com.elrivio.dentalmatch.rcompoundviews.appliancechooser;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type Appliance chooser view _ members injector.
 */
public final class ApplianceChooserView_MembersInjector implements MembersInjector<ApplianceChooserView> {
  /**
   * The M presenter provider.
   */
  private final Provider<ApplianceChooserContract.Presenter> mPresenterProvider;

  /**
   * Instantiates a new Appliance chooser view _ members injector.
   *
   * @param mPresenterProvider the m presenter provider
   */
  public ApplianceChooserView_MembersInjector(
      Provider<ApplianceChooserContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Create members injector.
   *
   * @param mPresenterProvider the m presenter provider
   * @return the members injector
   */
  public static MembersInjector<ApplianceChooserView> create(
      Provider<ApplianceChooserContract.Presenter> mPresenterProvider) {
    return new ApplianceChooserView_MembersInjector(mPresenterProvider);
  }

  /**
   * Inject members.
   *
   * @param instance the instance
   */
  @Override
  public void injectMembers(ApplianceChooserView instance) {
    // A presenter is taken from the provider on every injection, so two views get separate
    // presenters unless the provider returns a shared one.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Inject m presenter.
   *
   * @param instance   the instance
   * @param mPresenter the m presenter
   */
  public static void injectMPresenter(
      ApplianceChooserView instance, ApplianceChooserContract.Presenter mPresenter) {
    // The field is assigned directly, so mPresenter must stay visible to this package or this line
    // stops compiling.
    instance.mPresenter = mPresenter;
  }

}
