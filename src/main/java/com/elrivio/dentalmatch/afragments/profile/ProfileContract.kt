/*
 * Defines the MVP contract for the profile screen, which switches between a display mode and an
 * edit mode. In edit mode the View fills editable fields from the user and returns the edited
 * values through the getEdited methods. It also controls the red mandatory-details indicator, the
 * bottom navigation visibility, profile image picking with its progress bar, and pushing an
 * updated user. The Presenter responds to user updates, the edit click, the save-changes dialog
 * buttons, image selection and back presses. It also checks whether edits were made and whether
 * the user has every mandatory detail.
 */
package com.elrivio.dentalmatch.afragments.profile

import android.net.Uri
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.mvp.IBaseView

interface ProfileContract {
    interface View : IBaseView {
        fun initUserViewModel()
        fun removeOnDisplayInfoLayoutClickListener()
        fun setOnDisplayInfoLayoutClickListener()
        fun setOnChooseImageClickListener()
        fun initListeners()
        fun switchToEditMode()
        fun populateDataOnUserWorkAddressEdit(workPlaceAddress: String)
        fun populateDataOnUserPhoneNumberEdit(phoneNumber: String)
        fun populateDataOnUserWorkPlaceNameEdit(workPlaceName: String)
        fun populateDataOnUserLastNameEdit(lastName: String)
        fun populateDataOnUserNameEdit(firstName: String)
        fun removeRedInfoMandatoryDetailsVisibility()
        fun showBottomNavigationView()
        fun observerUser()
        fun setRedInfoMandatoryDetailsVisibility()
        fun setProgressbarProfileImageInvisible()
        fun displayUserName(userName: String)
        fun displayUserLastName(lastName: String)
        fun displayUserPhoneNumber(phone: String)
        fun displayUserEmail(email: String)
        fun displayUserWorkAddress(address: String)
        fun hideBottomNavigationView()
        fun displayUserWorkPlaceName(userWorkPlaceName: String)
        fun getEditedUserName(): String
        fun getEditedUserLastName(): String
        fun getEditedUserPhone(): String
        fun getEditedWorkPlaceName(): String
        fun displayUserProfileImage(profileImageUrl: String)
        fun switchToDisplayMode()
        fun showPopUpSaveChanges()
        fun onBackPressed()
        /**
         * Overload that takes a view; the parameterless closeKeyBoard below needs none.
         */
        fun closeKeyBoard(view: android.view.View)
        fun getItemChangeImageTitle(): String
        fun setProgressbarProfileImageVisible()
        /**
         * Hands the chosen image Uri on for saving, while the progress bar methods show or hide
         * the upload state.
         */
        fun delegateToUserViewModelSaveProfileImage(imageUri: Uri)
        fun getEditedUserWorkAddress(): String
        fun updateCurrentUserOnFireBase(updatedUser: User)
        fun closeKeyBoard()
        fun startIntentPickProfileImage()
    }

    interface Presenter : IBasePresenter<View> {
        fun onSwitchToEditModeAndPopulateUserDetailsAndChangeScreenToEditMode()
        fun onUpdateUserScreen(user: User)
        fun onEditProfileInfoClick()
        fun onPositiveButtonSaveChangesClick()
        fun onSelectProfilePicture()
        /**
         * The Uri is nullable, so implementations must handle a selection that yields no image.
         */
        fun onImageSelected(imageUri: Uri?)
        fun onInitView()
        /**
         * Works together with the View's set and remove methods for the red mandatory-details
         * indicator.
         */
        fun checkIfUserHasAllMandatoryDetails(user: User)
        fun onNegativeButtonSaveChangesClick()
        fun onCheckIfChangesHasBeenMade()
        fun onBackPressed()


    }

}
