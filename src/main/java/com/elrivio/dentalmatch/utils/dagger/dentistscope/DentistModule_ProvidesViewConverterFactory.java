/*
 * Supplies a ViewConverter by calling the no-argument DentistModule.providesViewConverter on the
 * stored module. get() passes through provideInstance to proxyProvidesViewConverter, and nothing
 * is cached, so each get() calls the module again.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.elrivio.dentalmatch.utils.converters.ViewConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DentistModule_ProvidesViewConverterFactory implements Factory<ViewConverter> {
  private final DentistModule module;

  public DentistModule_ProvidesViewConverterFactory(DentistModule module) {
    this.module = module;
  }

  @Override
  public ViewConverter get() {
    return provideInstance(module);
  }

  public static ViewConverter provideInstance(DentistModule module) {
    return proxyProvidesViewConverter(module);
  }

  public static DentistModule_ProvidesViewConverterFactory create(DentistModule module) {
    return new DentistModule_ProvidesViewConverterFactory(module);
  }

  public static ViewConverter proxyProvidesViewConverter(DentistModule instance) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // rather than returning it.
    return Preconditions.checkNotNull(instance.providesViewConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
