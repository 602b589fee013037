/*
 * Contract for receiving a UserViewModel from outside through attachUserViewModel.
 */
package com.elrivio.dentalmatch.utils.interfaces

import com.elrivio.dentalmatch.bviewmodels.UserViewModel

interface HasUserViewModel{

    fun attachUserViewModel(viewModel: UserViewModel)

}
