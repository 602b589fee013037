/*
 * Builds the email verification presenter from a FirebaseAuth and a FireBaseUserEvents, each
 * resolved from its own provider, by calling DentistModule.providesEmailVerificationPresenter.
 * get() hands the stored module and providers to provideInstance, which resolves both dependencies
 * and forwards them to the proxy method. The proxy method refuses a null result.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope;

import com.google.firebase.auth.FirebaseAuth;
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationContract;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DentistModule_ProvidesEmailVerificationPresenterFactory implements Factory<EmailVerificationContract.Presenter> {
  private final DentistModule module;

  /**
   * Supplies the FirebaseAuth instance. It is resolved anew on every get().
   */
  private final Provider<FirebaseAuth> mAuthProvider;

  /**
   * Supplies the events object. Like the auth provider, it is resolved on every get().
   */
  private final Provider<FireBaseUserEvents> mEventsProvider;

  public DentistModule_ProvidesEmailVerificationPresenterFactory(DentistModule module,
      Provider<FirebaseAuth> mAuthProvider, Provider<FireBaseUserEvents> mEventsProvider) {
    this.module = module;
    this.mAuthProvider = mAuthProvider;
    this.mEventsProvider = mEventsProvider;
  }

  @Override
  public EmailVerificationContract.Presenter get() {
    return provideInstance(module, mAuthProvider, mEventsProvider);
  }

  public static EmailVerificationContract.Presenter provideInstance(DentistModule module,
      Provider<FirebaseAuth> mAuthProvider, Provider<FireBaseUserEvents> mEventsProvider) {
    // Arguments are evaluated left to right, so FirebaseAuth is obtained before the events object.
    // A failure in the auth provider prevents the events provider from being called at all.
    return proxyProvidesEmailVerificationPresenter(module, mAuthProvider.get(), mEventsProvider.get());
  }

  public static DentistModule_ProvidesEmailVerificationPresenterFactory create(DentistModule module,
      Provider<FirebaseAuth> mAuthProvider, Provider<FireBaseUserEvents> mEventsProvider) {
    return new DentistModule_ProvidesEmailVerificationPresenterFactory(module, mAuthProvider, mEventsProvider);
  }

  public static EmailVerificationContract.Presenter proxyProvidesEmailVerificationPresenter(
      DentistModule instance, FirebaseAuth mAuth, FireBaseUserEvents mEvents) {
    // The auth object goes first and the events object second, matching the module method's
    // parameters. A null presenter causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesEmailVerificationPresenter(mAuth, mEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
