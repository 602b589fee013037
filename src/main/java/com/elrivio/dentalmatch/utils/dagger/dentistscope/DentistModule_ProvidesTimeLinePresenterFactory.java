/*
 * Supplies a TimeLineContract.Presenter by calling the no-argument
 * DentistModule.providesTimeLinePresenter on the stored module. get() runs through provideInstance
 * to proxyProvidesTimeLinePresenter, and since nothing is cached, each get() calls the module
 * again.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.rcompoundviews.timeline.TimeLineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DentistModule_ProvidesTimeLinePresenterFactory implements Factory<TimeLineContract.Presenter> {
  private final DentistModule module;

  public DentistModule_ProvidesTimeLinePresenterFactory(DentistModule module) {
    this.module = module;
  }

  @Override
  public TimeLineContract.Presenter get() {
    return provideInstance(module);
  }

  public static TimeLineContract.Presenter provideInstance(DentistModule module) {
    return proxyProvidesTimeLinePresenter(module);
  }

  public static DentistModule_ProvidesTimeLinePresenterFactory create(DentistModule module) {
    return new DentistModule_ProvidesTimeLinePresenterFactory(module);
  }

  public static TimeLineContract.Presenter proxyProvidesTimeLinePresenter(DentistModule instance) {
    // A null from the module makes checkNotNull throw NullPointerException with this message, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.providesTimeLinePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
