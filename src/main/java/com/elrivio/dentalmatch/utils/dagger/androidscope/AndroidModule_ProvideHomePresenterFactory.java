/*
 * Builds the HomeContract.Presenter by calling provideHomePresenter on the held AndroidModule with
 * a FireBaseUserEvents and a GoogleSignInHelper. get hands the module and the two stored providers
 * to the static provideInstance, which resolves the events, then the helper, and passes both to
 * the proxy method for the module call and a null check.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope;

import com.elrivio.dentalmatch.activities.first.GoogleSignInHelper;
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideHomePresenterFactory implements Factory<HomeContract.Presenter> {
  private final AndroidModule module;

  private final Provider<FireBaseUserEvents> eventsProvider;

  private final Provider<GoogleSignInHelper> googleSignInHelperProvider;

  public AndroidModule_ProvideHomePresenterFactory(AndroidModule module,
      Provider<FireBaseUserEvents> eventsProvider,
      Provider<GoogleSignInHelper> googleSignInHelperProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
    this.googleSignInHelperProvider = googleSignInHelperProvider;
  }

  @Override
  public HomeContract.Presenter get() {
    return provideInstance(module, eventsProvider, googleSignInHelperProvider);
  }

  public static HomeContract.Presenter provideInstance(AndroidModule module,
      Provider<FireBaseUserEvents> eventsProvider,
      Provider<GoogleSignInHelper> googleSignInHelperProvider) {
    // The field eventsProvider feeds the module parameter mEvents. Both providers are asked again
    // on each get, so this factory caches nothing.
    return proxyProvideHomePresenter(module, eventsProvider.get(), googleSignInHelperProvider.get());
  }

  public static AndroidModule_ProvideHomePresenterFactory create(AndroidModule module,
      Provider<FireBaseUserEvents> eventsProvider,
      Provider<GoogleSignInHelper> googleSignInHelperProvider) {
    return new AndroidModule_ProvideHomePresenterFactory(module, eventsProvider, googleSignInHelperProvider);
  }

  public static HomeContract.Presenter proxyProvideHomePresenter(AndroidModule instance,
      FireBaseUserEvents mEvents, GoogleSignInHelper googleSignInHelper) {
    // When the module returns null, checkNotNull throws NullPointerException with this message
    // instead of returning.
    return Preconditions.checkNotNull(instance.provideHomePresenter(mEvents, googleSignInHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
