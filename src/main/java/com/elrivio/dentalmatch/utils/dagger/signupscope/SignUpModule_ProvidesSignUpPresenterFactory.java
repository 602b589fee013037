/*
 * Supplies a SignUpContract.ISignUpPresenter by taking a FireBaseUserEvents and a FirebaseAuth
 * from their providers and handing them to SignUpModule.providesSignUpPresenter. A call to get
 * passes through provideInstance, which resolves both providers, and then through
 * proxyProvidesSignUpPresenter, which rejects a null result. The argument order here is events
 * first, then auth, which is the reverse of the login factory, and every call site in this class
 * keeps that order.
 */
package com.elrivio.dentalmatch.utils.dagger.signupscope;

import com.google.firebase.auth.FirebaseAuth;
import com.elrivio.dentalmatch.afragments.authentication.signup.SignUpContract;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpModule_ProvidesSignUpPresenterFactory implements Factory<SignUpContract.ISignUpPresenter> {
  private final SignUpModule module;

  private final Provider<FireBaseUserEvents> mEventsProvider;

  private final Provider<FirebaseAuth> mAuthProvider;

  public SignUpModule_ProvidesSignUpPresenterFactory(SignUpModule module,
      Provider<FireBaseUserEvents> mEventsProvider, Provider<FirebaseAuth> mAuthProvider) {
    this.module = module;
    this.mEventsProvider = mEventsProvider;
    this.mAuthProvider = mAuthProvider;
  }

  @Override
  public SignUpContract.ISignUpPresenter get() {
    return provideInstance(module, mEventsProvider, mAuthProvider);
  }

  public static SignUpContract.ISignUpPresenter provideInstance(SignUpModule module,
      Provider<FireBaseUserEvents> mEventsProvider, Provider<FirebaseAuth> mAuthProvider) {
    // Both providers are resolved on each call, events first, so every get yields a separately
    // built presenter.
    return proxyProvidesSignUpPresenter(module, mEventsProvider.get(), mAuthProvider.get());
  }

  public static SignUpModule_ProvidesSignUpPresenterFactory create(SignUpModule module,
      Provider<FireBaseUserEvents> mEventsProvider, Provider<FirebaseAuth> mAuthProvider) {
    // Only stores the providers; nothing is resolved until get runs.
    return new SignUpModule_ProvidesSignUpPresenterFactory(module, mEventsProvider, mAuthProvider);
  }

  public static SignUpContract.ISignUpPresenter proxyProvidesSignUpPresenter(SignUpModule instance,
      FireBaseUserEvents mEvents, FirebaseAuth mAuth) {
    // A null presenter from the module throws a NullPointerException carrying this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(instance.providesSignUpPresenter(mEvents, mAuth), "Cannot return null from a non-@Nullable @Provides method");
  }
}
