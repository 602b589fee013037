/*
 * Writes a presenter into a TimeLineView that already exists: injectMembers takes one presenter
 * from the stored provider and passes it to the static injectMPresenter, which assigns the view's
 * mPresenter field directly.
 */
package com.elrivio.dentalmatch.rcompoundviews.timeline;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeLineView_MembersInjector implements MembersInjector<TimeLineView> {
  private final Provider<TimeLineContract.Presenter> mPresenterProvider;

  public TimeLineView_MembersInjector(Provider<TimeLineContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TimeLineView> create(
      Provider<TimeLineContract.Presenter> mPresenterProvider) {
    return new TimeLineView_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TimeLineView instance) {
    // Each call asks the provider again, so the view holds whatever instance that provider returns
    // at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TimeLineView instance, TimeLineContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
