/*
 * Gives a DocketGeneratorFragment its presenter through Dagger's MembersInjector interface. The
 * Provider is kept at construction, asked once per injectMembers call, and its result is written
 * into the fragment's mPresenter field.
 */
package com.elrivio.dentalmatch.afragments.docketgenerator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocketGeneratorFragment_MembersInjector implements MembersInjector<DocketGeneratorFragment> {
  private final Provider<DocketGeneratorContract.Presenter> mPresenterProvider;

  public DocketGeneratorFragment_MembersInjector(
      Provider<DocketGeneratorContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DocketGeneratorFragment> create(
      Provider<DocketGeneratorContract.Presenter> mPresenterProvider) {
    return new DocketGeneratorFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Calls get() on every invocation and overwrites whatever mPresenter held before.
   */
  @Override
  public void injectMembers(DocketGeneratorFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DocketGeneratorFragment instance,
      DocketGeneratorContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
