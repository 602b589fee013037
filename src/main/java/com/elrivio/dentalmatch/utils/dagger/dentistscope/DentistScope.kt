/*
 * Custom scope: bindings marked with it are cached once per DentistComponent instance.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DentistScope
