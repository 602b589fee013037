/*
 * Dagger subcomponent for LogInScope, built through its Builder with a LogInModule; it exposes
 * FirebaseAuth and injects dependencies into a LoginFragment.
 */
package com.elrivio.dentalmatch.utils.dagger.loginscope

import com.google.firebase.auth.FirebaseAuth
import com.elrivio.dentalmatch.afragments.authentication.login.LoginFragment
import dagger.Subcomponent

@LogInScope
@Subcomponent(modules = [(LogInModule::class)])
interface LogInComponent{

    fun mAuth(): FirebaseAuth

    fun inject(loginFragment: LoginFragment)

    @Subcomponent.Builder
    interface Builder{
        fun logInModule(logInModule: LogInModule):Builder
        fun build(): LogInComponent
    }

}
