/*
 * Supplies the circle progress presenter from DentistModule.providesCircleProgressPresenter, which
 * needs no inputs. get() runs through provideInstance to the proxy method, and that method
 * null-checks the module's result.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.rcompoundviews.circularprogress.CircleProgressContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DentistModule_ProvidesCircleProgressPresenterFactory implements Factory<CircleProgressContract.Presenter> {
  /**
   * This module is the only dependency. Each get() invokes it again, since nothing is cached in
   * the factory.
   */
  private final DentistModule module;

  public DentistModule_ProvidesCircleProgressPresenterFactory(DentistModule module) {
    this.module = module;
  }

  @Override
  public CircleProgressContract.Presenter get() {
    return provideInstance(module);
  }

  public static CircleProgressContract.Presenter provideInstance(DentistModule module) {
    return proxyProvidesCircleProgressPresenter(module);
  }

  public static DentistModule_ProvidesCircleProgressPresenterFactory create(DentistModule module) {
    return new DentistModule_ProvidesCircleProgressPresenterFactory(module);
  }

  public static CircleProgressContract.Presenter proxyProvidesCircleProgressPresenter(
      DentistModule instance) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.providesCircleProgressPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
