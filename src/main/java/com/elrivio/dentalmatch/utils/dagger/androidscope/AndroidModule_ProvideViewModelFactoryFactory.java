/*
 * Builds the MainViewModelFactory by calling provideViewModelFactory on the held AndroidModule
 * with four data objects: user data, user cases, storage media data and user settings. The
 * constructor and create only store the module and the four providers. get passes them to the
 * static provideInstance, which resolves each provider and forwards the values to the proxy
 * method, and the proxy makes the module call and rejects null. Nothing is cached, so every get
 * resolves all four providers and calls the module again.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope;

import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;
import com.elrivio.dentalmatch.model.FireBaseUserCases;
import com.elrivio.dentalmatch.model.FireBaseUserData;
import com.elrivio.dentalmatch.model.FireBaseUserStorageMediaData;
import com.elrivio.dentalmatch.model.settings.FireBaseUserSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideViewModelFactoryFactory implements Factory<MainViewModelFactory> {
  private final AndroidModule module;

  private final Provider<FireBaseUserData> firebaseUserDataProvider;

  /**
   * Supplies the FireBaseUserCases argument, the second of the four passed to the module.
   */
  private final Provider<FireBaseUserCases> firebeUserCasesProvider;

  private final Provider<FireBaseUserStorageMediaData> fireBaseStorageProvider;

  private final Provider<FireBaseUserSettings> fireBaseUserSettingsProvider;

  public AndroidModule_ProvideViewModelFactoryFactory(AndroidModule module,
      Provider<FireBaseUserData> firebaseUserDataProvider,
      Provider<FireBaseUserCases> firebeUserCasesProvider,
      Provider<FireBaseUserStorageMediaData> fireBaseStorageProvider,
      Provider<FireBaseUserSettings> fireBaseUserSettingsProvider) {
    this.module = module;
    this.firebaseUserDataProvider = firebaseUserDataProvider;
    this.firebeUserCasesProvider = firebeUserCasesProvider;
    this.fireBaseStorageProvider = fireBaseStorageProvider;
    this.fireBaseUserSettingsProvider = fireBaseUserSettingsProvider;
  }

  @Override
  public MainViewModelFactory get() {
    return provideInstance(module, firebaseUserDataProvider, firebeUserCasesProvider, fireBaseStorageProvider, fireBaseUserSettingsProvider);
  }

  public static MainViewModelFactory provideInstance(AndroidModule module,
      Provider<FireBaseUserData> firebaseUserDataProvider,
      Provider<FireBaseUserCases> firebeUserCasesProvider,
      Provider<FireBaseUserStorageMediaData> fireBaseStorageProvider,
      Provider<FireBaseUserSettings> fireBaseUserSettingsProvider) {
    // Arguments are evaluated left to right, so user data, cases, storage and settings are
    // resolved in that order. An exception from one leaves the later providers unasked and the
    // module uncalled.
    return proxyProvideViewModelFactory(module, firebaseUserDataProvider.get(), firebeUserCasesProvider.get(), fireBaseStorageProvider.get(), fireBaseUserSettingsProvider.get());
  }

  public static AndroidModule_ProvideViewModelFactoryFactory create(AndroidModule module,
      Provider<FireBaseUserData> firebaseUserDataProvider,
      Provider<FireBaseUserCases> firebeUserCasesProvider,
      Provider<FireBaseUserStorageMediaData> fireBaseStorageProvider,
      Provider<FireBaseUserSettings> fireBaseUserSettingsProvider) {
    return new AndroidModule_ProvideViewModelFactoryFactory(module, firebaseUserDataProvider, firebeUserCasesProvider, fireBaseStorageProvider, fireBaseUserSettingsProvider);
  }

  public static MainViewModelFactory proxyProvideViewModelFactory(AndroidModule instance,
      FireBaseUserData firebaseUserData, FireBaseUserCases firebeUserCases,
      FireBaseUserStorageMediaData fireBaseStorage,
      FireBaseUserSettings fireBaseUserSettings) {
    // The four values reach provideViewModelFactory in the same order as the providers. A null
    // result makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(firebaseUserData, firebeUserCases, fireBaseStorage, fireBaseUserSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
