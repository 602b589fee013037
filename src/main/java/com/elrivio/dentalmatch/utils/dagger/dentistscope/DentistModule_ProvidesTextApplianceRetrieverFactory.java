/*
 * Supplies a TextApplianceRetriever by passing the Android Application to
 * DentistModule.providesTextApplianceRetriever. get() hands the stored module and application
 * provider to the static provideInstance, which resolves the Application and calls
 * proxyProvidesTextApplianceRetriever, where the module builds the retriever and a null result is
 * rejected. No instance is stored, so each get() resolves the Application and calls the module
 * again.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import android.app.Application;

import com.elrivio.dentalmatch.utils.Text.TextApplianceRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DentistModule_ProvidesTextApplianceRetrieverFactory implements Factory<TextApplianceRetriever> {
  private final DentistModule module;

  private final Provider<Application> applicationProvider;

  public DentistModule_ProvidesTextApplianceRetrieverFactory(DentistModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TextApplianceRetriever get() {
    return provideInstance(module, applicationProvider);
  }

  public static TextApplianceRetriever provideInstance(DentistModule module,
      Provider<Application> applicationProvider) {
    return proxyProvidesTextApplianceRetriever(module, applicationProvider.get());
  }

  public static DentistModule_ProvidesTextApplianceRetrieverFactory create(DentistModule module,
      Provider<Application> applicationProvider) {
    return new DentistModule_ProvidesTextApplianceRetrieverFactory(module, applicationProvider);
  }

  public static TextApplianceRetriever proxyProvidesTextApplianceRetriever(DentistModule instance,
      Application application) {
    // A null from the module makes checkNotNull throw NullPointerException with this message, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.providesTextApplianceRetriever(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
