/*
 * Dagger module that builds the sign-up presenter from FireBaseUserEvents and FirebaseAuth, both
 * supplied by the parent component graph.
 */
package com.elrivio.dentalmatch.utils.dagger.signupscope

import com.google.firebase.auth.FirebaseAuth
import com.elrivio.dentalmatch.afragments.authentication.signup.SignUpContract
import com.elrivio.dentalmatch.afragments.authentication.signup.SignUpPresenter
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import dagger.Module
import dagger.Provides

@Module
class SignUpModule{

    /**
     * Scoped, so each SignUpComponent shares one presenter; events come before auth here, the
     * reverse of the login presenter.
     */
    @SignUpScope
    @Provides
    fun providesSignUpPresenter(mEvents: FireBaseUserEvents, mAuth: FirebaseAuth):SignUpContract.ISignUpPresenter{
        return SignUpPresenter(mEvents, mAuth)
    }
}
