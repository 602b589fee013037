/*
 * Contract requiring a mutable MainViewModelFactory property, so callers can both read and replace
 * it.
 */
package com.elrivio.dentalmatch.utils.interfaces

import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory

interface HasViewModelFactory{

    var mainViewModelFactory: MainViewModelFactory

}
