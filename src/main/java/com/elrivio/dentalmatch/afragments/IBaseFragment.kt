/*
 * Declares the one callback a fragment implements for activity back presses.
 */
package com.elrivio.dentalmatch.afragments

interface IBaseFragment {
    fun onActivityBackPressedCallBack()
}
