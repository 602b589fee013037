/*
 * Supplies an ITextCaseCreator by passing the Android Application and a TextApplianceRetriever to
 * DentistModule.providesTextCaseFile. get() forwards the stored module and both providers to the
 * static provideInstance, which resolves them and calls proxyProvidesTextCaseFile, where the
 * module builds the creator and a null result is rejected. Because no instance is kept, each get()
 * resolves both providers and calls the module again.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import android.app.Application;

import com.elrivio.dentalmatch.utils.Text.ITextCaseCreator;
import com.elrivio.dentalmatch.utils.Text.TextApplianceRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DentistModule_ProvidesTextCaseFileFactory implements Factory<ITextCaseCreator> {
  private final DentistModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<TextApplianceRetriever> textApplianceRetrieverProvider;

  public DentistModule_ProvidesTextCaseFileFactory(DentistModule module,
      Provider<Application> applicationProvider,
      Provider<TextApplianceRetriever> textApplianceRetrieverProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.textApplianceRetrieverProvider = textApplianceRetrieverProvider;
  }

  @Override
  public ITextCaseCreator get() {
    return provideInstance(module, applicationProvider, textApplianceRetrieverProvider);
  }

  public static ITextCaseCreator provideInstance(DentistModule module,
      Provider<Application> applicationProvider,
      Provider<TextApplianceRetriever> textApplianceRetrieverProvider) {
    // The Application is resolved before the retriever, as arguments evaluate left to right; if
    // either provider throws, the module is not called.
    return proxyProvidesTextCaseFile(module, applicationProvider.get(), textApplianceRetrieverProvider.get());
  }

  public static DentistModule_ProvidesTextCaseFileFactory create(DentistModule module,
      Provider<Application> applicationProvider,
      Provider<TextApplianceRetriever> textApplianceRetrieverProvider) {
    return new DentistModule_ProvidesTextCaseFileFactory(module, applicationProvider, textApplianceRetrieverProvider);
  }

  public static ITextCaseCreator proxyProvidesTextCaseFile(DentistModule instance,
      Application application, TextApplianceRetriever textApplianceRetriever) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.providesTextCaseFile(application, textApplianceRetriever), "Cannot return null from a non-@Nullable @Provides method");
  }
}
