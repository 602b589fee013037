/*
 * Builds the app's three view models, giving each only the Firebase sources it uses. Every view
 * model built by one factory shares the same source instances. The requested class is matched
 * against each view model in a fixed order, and an unknown class throws.
 */
package com.elrivio.dentalmatch.bviewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elrivio.dentalmatch.model.FireBaseUserCases
import com.elrivio.dentalmatch.model.FireBaseUserData
import com.elrivio.dentalmatch.model.FireBaseUserStorageMediaData
import com.elrivio.dentalmatch.model.settings.FireBaseUserSettings

class MainViewModelFactory (private val mFireBaseUserData: FireBaseUserData,
                            private val mFireBaseUserCases: FireBaseUserCases,
                            private val mFireBaseUserStorageMediaData: FireBaseUserStorageMediaData,
                            private val mFireBaseUserSettings: FireBaseUserSettings) :
    ViewModelProvider.Factory{

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, and the checks run in order. So a request for
        // a supertype such as ViewModel itself returns a UserViewModel.
        if (modelClass.isAssignableFrom(UserViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return UserViewModel(
                mFireBaseUserData,
                mFireBaseUserStorageMediaData
            ) as T
        }

        if (modelClass.isAssignableFrom(CaseViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CaseViewModel(
                mFireBaseUserCases
            ) as T
        }

        if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SettingsViewModel(
                    mFireBaseUserSettings
            ) as T
        }

        // This is reached only when the class matches none of the three branches.
        throw IllegalArgumentException("Unknown class")
    }

}
