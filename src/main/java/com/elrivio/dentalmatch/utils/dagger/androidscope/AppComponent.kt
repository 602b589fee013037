/*
 * Root Dagger component over AndroidModule in Singleton scope; it injects FirstActivity directly
 * and hands out builders for the dentist, log-in and sign-up subcomponents, which inherit every
 * binding it holds.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope

import com.elrivio.dentalmatch.activities.first.FirstActivity
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistComponent
import com.elrivio.dentalmatch.utils.dagger.loginscope.LogInComponent
import com.elrivio.dentalmatch.utils.dagger.signupscope.SignUpComponent

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidModule::class])
interface AppComponent {
    fun inject(firstActivity: FirstActivity)
    fun dentistComponentBuilder(): DentistComponent.Builder

    fun logInComponentBuilder(): LogInComponent.Builder

    fun signUpComponentBuilder(): SignUpComponent.Builder
}
