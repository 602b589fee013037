/*
 * Dagger scope: bindings marked with it are created once per LogInComponent instance.
 */
package com.elrivio.dentalmatch.utils.dagger.loginscope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LogInScope
