package com.elrivio.dentalmatch.rcompoundviews.rateapp;

import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type Custom dialog app rating _ members injector.
 */
public final class CustomDialogAppRating_MembersInjector implements MembersInjector<CustomDialogAppRating> {
  /**
   * The Main view model factory provider.
   */
  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  /**
   * The M presenter provider.
   */
  private final Provider<RateAppContract.Presenter> mPresenterProvider;

  /**
   * Instantiates a new Custom dialog app rating _ members injector.
   *
   * @param mainViewModelFactoryProvider the main view model factory provider
   * @param mPresenterProvider           the m presenter provider
   */
  public CustomDialogAppRating_MembersInjector(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<RateAppContract.Presenter> mPresenterProvider) {
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Create members injector.
   *
   * @param mainViewModelFactoryProvider the main view model factory provider
   * @param mPresenterProvider           the m presenter provider
   * @return the members injector
   */
  public static MembersInjector<CustomDialogAppRating> create(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<RateAppContract.Presenter> mPresenterProvider) {
    return new CustomDialogAppRating_MembersInjector(mainViewModelFactoryProvider, mPresenterProvider);
  }

  /**
   * Inject members.
   *
   * @param instance the instance
   */
  @Override
  public void injectMembers(CustomDialogAppRating instance) {
    // The view model factory is set first, then the presenter. A failure in the presenter lookup
    // leaves the factory already assigned.
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Inject main view model factory.
   *
   * @param instance             the instance
   * @param mainViewModelFactory the main view model factory
   */
  public static void injectMainViewModelFactory(
      CustomDialogAppRating instance, MainViewModelFactory mainViewModelFactory) {
    // Both fields are written directly, so they need package visibility. Making either one private
    // breaks injection here.
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  /**
   * Inject m presenter.
   *
   * @param instance   the instance
   * @param mPresenter the m presenter
   */
  public static void injectMPresenter(
      CustomDialogAppRating instance, RateAppContract.Presenter mPresenter) {
    // Any presenter already present is replaced, and nothing is done with the old value.
    instance.mPresenter = mPresenter;
  }

}
