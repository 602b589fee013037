/*
 * Supplies a LogInContract.Presenter by taking a FirebaseAuth and a FireBaseUserEvents from their
 * providers and handing them to LogInModule.providesLogInPresenter. A call to get passes through
 * provideInstance, which resolves both providers, and then through proxyProvidesLogInPresenter,
 * which rejects a null result. The factory keeps no instance, so every get asks the module again.
 */
package com.elrivio.dentalmatch.utils.dagger.loginscope;

import com.google.firebase.auth.FirebaseAuth;
import com.elrivio.dentalmatch.afragments.authentication.login.LogInContract;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogInModule_ProvidesLogInPresenterFactory implements Factory<LogInContract.Presenter> {
  private final LogInModule module;

  private final Provider<FirebaseAuth> mAuthProvider;

  private final Provider<FireBaseUserEvents> mEventsProvider;

  public LogInModule_ProvidesLogInPresenterFactory(LogInModule module,
      Provider<FirebaseAuth> mAuthProvider, Provider<FireBaseUserEvents> mEventsProvider) {
    this.module = module;
    this.mAuthProvider = mAuthProvider;
    this.mEventsProvider = mEventsProvider;
  }

  @Override
  public LogInContract.Presenter get() {
    return provideInstance(module, mAuthProvider, mEventsProvider);
  }

  public static LogInContract.Presenter provideInstance(LogInModule module,
      Provider<FirebaseAuth> mAuthProvider, Provider<FireBaseUserEvents> mEventsProvider) {
    // Both providers are resolved on each call, auth first, so a new pair of dependencies reaches
    // the module every time.
    return proxyProvidesLogInPresenter(module, mAuthProvider.get(), mEventsProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public static LogInModule_ProvidesLogInPresenterFactory create(LogInModule module,
      Provider<FirebaseAuth> mAuthProvider, Provider<FireBaseUserEvents> mEventsProvider) {
    return new LogInModule_ProvidesLogInPresenterFactory(module, mAuthProvider, mEventsProvider);
  }

  public static LogInContract.Presenter proxyProvidesLogInPresenter(LogInModule instance,
      FirebaseAuth mAuth, FireBaseUserEvents mEvents) {
    // A null presenter from the module throws a NullPointerException carrying this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(instance.providesLogInPresenter(mAuth, mEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
