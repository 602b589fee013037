/*
 * Builds the FirstContract.Presenter from a FireBaseUserEvents and a GoogleSignInHelper by calling
 * provideFirstPresenter on the held AndroidModule. get passes the module and both providers to the
 * static provideInstance, which resolves the events before the helper and hands both to the proxy
 * method. The proxy makes the module call and checks the result for null.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope;

import com.elrivio.dentalmatch.activities.first.FirstContract;
import com.elrivio.dentalmatch.activities.first.GoogleSignInHelper;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideFirstPresenterFactory implements Factory<FirstContract.Presenter> {
  private final AndroidModule module;

  private final Provider<FireBaseUserEvents> mEventsProvider;

  private final Provider<GoogleSignInHelper> googleSignInHelperProvider;

  public AndroidModule_ProvideFirstPresenterFactory(AndroidModule module,
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<GoogleSignInHelper> googleSignInHelperProvider) {
    this.module = module;
    this.mEventsProvider = mEventsProvider;
    this.googleSignInHelperProvider = googleSignInHelperProvider;
  }

  @Override
  public FirstContract.Presenter get() {
    return provideInstance(module, mEventsProvider, googleSignInHelperProvider);
  }

  public static FirstContract.Presenter provideInstance(AndroidModule module,
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<GoogleSignInHelper> googleSignInHelperProvider) {
    // Both providers are asked again on every get, so the presenter's inputs are shared between
    // calls only if those providers return shared instances.
    return proxyProvideFirstPresenter(module, mEventsProvider.get(), googleSignInHelperProvider.get());
  }

  public static AndroidModule_ProvideFirstPresenterFactory create(AndroidModule module,
      Provider<FireBaseUserEvents> mEventsProvider,
      Provider<GoogleSignInHelper> googleSignInHelperProvider) {
    return new AndroidModule_ProvideFirstPresenterFactory(module, mEventsProvider, googleSignInHelperProvider);
  }

  public static FirstContract.Presenter proxyProvideFirstPresenter(AndroidModule instance,
      FireBaseUserEvents mEvents, GoogleSignInHelper googleSignInHelper) {
    // A null presenter from the module makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideFirstPresenter(mEvents, googleSignInHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
