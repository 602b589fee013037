/*
 * Fills the two injectable fields of a SendFeedbackFragment: its view-model factory and its
 * presenter. The injector keeps one Provider for each. injectMembers calls both, the factory first
 * and then the presenter, and passes each value to a static setter that writes the field directly.
 * Unlike the other fragment injectors here, this one takes no analytics or events provider.
 */
package com.elrivio.dentalmatch.afragments.sendfeedback;

import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class SendFeedbackFragment_MembersInjector implements MembersInjector<SendFeedbackFragment> {
  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<SendFeedBackContract.Presenter> mPresenterProvider;

  public SendFeedbackFragment_MembersInjector(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<SendFeedBackContract.Presenter> mPresenterProvider) {
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Argument order matters: the factory provider comes first and the presenter provider second,
   * matching the constructor. Swapping them would not compile, because the generic types differ.
   */
  public static MembersInjector<SendFeedbackFragment> create(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<SendFeedBackContract.Presenter> mPresenterProvider) {
    return new SendFeedbackFragment_MembersInjector(mainViewModelFactoryProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SendFeedbackFragment instance) {
    // Each call to injectMembers asks both providers again, so injecting two fragments can give
    // them separate presenters unless the binding is scoped.
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMainViewModelFactory(
      SendFeedbackFragment instance, MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectMPresenter(
      SendFeedbackFragment instance, SendFeedBackContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
