/*
 * Fills the two injected fields of a FirstActivity with Dagger. injectMembers pulls one value from
 * each provider and hands it to a static setter that writes the activity field directly. The
 * static setters can also be called on their own with a value that is already resolved.
 */
package com.elrivio.dentalmatch.activities.first;

import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstActivity_MembersInjector implements MembersInjector<FirstActivity> {
  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<FirstContract.Presenter> mPresenterProvider;

  public FirstActivity_MembersInjector(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<FirstContract.Presenter> mPresenterProvider) {
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FirstActivity> create(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<FirstContract.Presenter> mPresenterProvider) {
    return new FirstActivity_MembersInjector(mainViewModelFactoryProvider, mPresenterProvider);
  }

  /**
   * Both providers are asked again on every call, so whether the activity gets a shared or a fresh
   * object depends on the providers passed in. The factory is set before the presenter.
   */
  @Override
  public void injectMembers(FirstActivity instance) {
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMainViewModelFactory(
      FirstActivity instance, MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectMPresenter(
      FirstActivity instance, FirstContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
