/*
 * Dagger subcomponent for SignUpScope, built through its Builder from a SignUpModule; its only job
 * is injecting dependencies into a SignUpFragment.
 */
package com.elrivio.dentalmatch.utils.dagger.signupscope

import com.elrivio.dentalmatch.afragments.authentication.signup.SignUpFragment
import dagger.Subcomponent

@SignUpScope
@Subcomponent(modules = [(SignUpModule::class)])
interface SignUpComponent{

    fun inject(signUpFragment: SignUpFragment)

    @Subcomponent.Builder
    interface Builder{
        fun signUpModule(signUpModule: SignUpModule): Builder
        fun build(): SignUpComponent
    }
}
