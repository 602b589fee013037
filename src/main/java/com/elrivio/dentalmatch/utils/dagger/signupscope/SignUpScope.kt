/*
 * Dagger scope: bindings marked with it are created once per SignUpComponent instance.
 */
package com.elrivio.dentalmatch.utils.dagger.signupscope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SignUpScope
