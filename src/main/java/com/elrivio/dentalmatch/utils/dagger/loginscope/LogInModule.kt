/*
 * Dagger module that builds the login presenter from FirebaseAuth and FireBaseUserEvents, both of
 * which the parent component graph must provide.
 */
package com.elrivio.dentalmatch.utils.dagger.loginscope

import com.google.firebase.auth.FirebaseAuth
import com.elrivio.dentalmatch.afragments.authentication.login.LogInContract
import com.elrivio.dentalmatch.afragments.authentication.login.LogInPresenter
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import dagger.Module
import dagger.Provides

@Module
class LogInModule{

    /**
     * Scoped, so each LogInComponent hands out one shared presenter instance.
     */
    @LogInScope
    @Provides
    fun providesLogInPresenter(mAuth: FirebaseAuth,mEvents: FireBaseUserEvents):LogInContract.Presenter{
        return LogInPresenter(mAuth,mEvents)
    }
}
