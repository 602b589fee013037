/*
 * Produces DashboardPresenter objects from two dependencies, an ITextCaseCreator and a
 * FireBaseUserEvents helper. get() delegates to provideInstance(), which resolves both providers
 * and calls the presenter constructor with the text case creator first. create() packages
 * providers into a factory, and newDashboardPresenter() constructs directly from values that are
 * already resolved.
 */
package com.elrivio.dentalmatch.afragments.dashboard;

import com.elrivio.dentalmatch.utils.FireBaseUserEvents;
import com.elrivio.dentalmatch.utils.Text.ITextCaseCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardPresenter_Factory implements Factory<DashboardPresenter> {
  /**
   * Typed as the ITextCaseCreator interface, so the presenter receives whatever implementation the
   * graph binds to that interface.
   */
  private final Provider<ITextCaseCreator> mTextCaseCaseProvider;

  private final Provider<FireBaseUserEvents> mEventsProvider;

  public DashboardPresenter_Factory(
      Provider<ITextCaseCreator> mTextCaseCaseProvider,
      Provider<FireBaseUserEvents> mEventsProvider) {
    this.mTextCaseCaseProvider = mTextCaseCaseProvider;
    this.mEventsProvider = mEventsProvider;
  }

  @Override
  public DashboardPresenter get() {
    return provideInstance(mTextCaseCaseProvider, mEventsProvider);
  }

  public static DashboardPresenter provideInstance(
      Provider<ITextCaseCreator> mTextCaseCaseProvider,
      Provider<FireBaseUserEvents> mEventsProvider) {
    return new DashboardPresenter(mTextCaseCaseProvider.get(), mEventsProvider.get());
  }

  public static DashboardPresenter_Factory create(
      Provider<ITextCaseCreator> mTextCaseCaseProvider,
      Provider<FireBaseUserEvents> mEventsProvider) {
    return new DashboardPresenter_Factory(mTextCaseCaseProvider, mEventsProvider);
  }

  public static DashboardPresenter newDashboardPresenter(
      ITextCaseCreator mTextCaseCase, FireBaseUserEvents mEvents) {
    return new DashboardPresenter(mTextCaseCase, mEvents);
  }
}
