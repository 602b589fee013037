/*
 * Drives a profile screen through ProfileContract.View, switching between display and edit modes
 * via the shared ProfileConstants.currentProfileMode flag. The user last passed to
 * onUpdateUserScreen is cached. Edit-mode text is read back from the view and compared field by
 * field against that cached user. Confirmed edits are copied into the cached user, which is handed
 * to the view for the Firebase update. attachView must come first, because every view call is
 * null-safe and does nothing without a view; onUpdateUserScreen must run before editing can
 * prefill fields or saving can update anything.
 */
package com.elrivio.dentalmatch.afragments.profile

import android.net.Uri
import android.os.Handler

import com.elrivio.dentalmatch.afragments.profile.ProfileConstants.DISPLAY_MODE
import com.elrivio.dentalmatch.afragments.profile.ProfileConstants.EDIT_MODE
import com.elrivio.dentalmatch.afragments.profile.ProfileConstants.currentProfileMode
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.constants.Screens

import javax.inject.Inject

class ProfilePresenter @Inject constructor(private val mEvents: FireBaseUserEvents) : ProfileContract.Presenter {

    /**
     * Last user delivered by onUpdateUserScreen; null until then, so edit fields stay empty and a
     * positive save skips the remote update.
     */
    internal var mUser: User? = null
    internal var mView: ProfileContract.View? = null

    override fun attachView(view: ProfileContract.View) {
        mView = view
    }

    override fun onInitView() {
        // Every init resets the shared mode to display, so a screen reopened after leaving in edit
        // mode starts out in display mode.
        Screens.currentScreen = "PROFILE"
        currentProfileMode = DISPLAY_MODE
        mView?.initUserViewModel()
    }

    override fun onViewLoaded(any: Any?) {
        mView?.initListeners()
        mView?.observerUser()
        mView?.setOnChooseImageClickListener()
    }

    override fun onEditProfileInfoClick() {
        // One button toggles both ways: from display it enters edit mode, from edit it leaves
        // through the change check.
        if (currentProfileMode == DISPLAY_MODE) {
            mEvents.logSimpleEvent("edit_profile_info")
            onSwitchToEditModeAndPopulateUserDetailsAndChangeScreenToEditMode()
            mView?.hideBottomNavigationView()
        } else if (currentProfileMode == EDIT_MODE) {
            mEvents.logSimpleEvent("back_to_profile_display_mode")
            currentProfileMode = DISPLAY_MODE
            mView?.showBottomNavigationView()
            mView?.switchToDisplayMode()
            mView?.closeKeyBoard()
            // The mode is already DISPLAY here, so if edits exist the save popup appears over the
            // display layout.
            onCheckIfChangesHasBeenMade()
        }
    }

    override fun onImageSelected(imageUri: Uri?) {
        // The progress bar is shown even for a null uri; only the delayed hide in
        // onUpdateUserScreen clears it.
        mView?.setProgressbarProfileImageVisible()
        imageUri?.let {
            mView?.delegateToUserViewModelSaveProfileImage(it)
        }
    }

    override fun onSelectProfilePicture() {
        // The current mode is logged with the event, so picks made in display mode can be told
        // apart from picks made in edit mode.
        mEvents.logSimpleEvent("choose_profile_picture", currentProfileMode)
        mView?.startIntentPickProfileImage()
    }

    override fun onSwitchToEditModeAndPopulateUserDetailsAndChangeScreenToEditMode() {
        currentProfileMode = EDIT_MODE
        mView?.switchToEditMode()
        // With no cached user the view enters edit mode with whatever the fields already hold.
        mUser?.let { populateDataOnEditTexts(it) }
    }

    private fun populateDataOnEditTexts(user: User) {
        mView?.populateDataOnUserNameEdit(user.getFirstName())
        mView?.populateDataOnUserLastNameEdit(user.getLastName())
        mView?.populateDataOnUserWorkAddressEdit(user.getWorkPlaceAddress())
        mView?.populateDataOnUserWorkPlaceNameEdit(user.getWorkPlaceName())
        mView?.populateDataOnUserPhoneNumberEdit(user.getPhoneNumber())
    }

    override fun onNegativeButtonSaveChangesClick() {
        currentProfileMode = DISPLAY_MODE
        mView?.switchToDisplayMode()
        mView?.closeKeyBoard()
        mView?.showBottomNavigationView()
    }

    override fun onCheckIfChangesHasBeenMade() {
        if (userDetailsHaveBeenEdited(newEditedUserData)) {
            mView?.showPopUpSaveChanges()
        } else {
            currentProfileMode = DISPLAY_MODE
            mView?.switchToDisplayMode()
            mView?.showBottomNavigationView()
            mView?.closeKeyBoard()
        }
    }

    /**
     * Builds a new User from the view text on each access; with no view attached, Kotlin's
     * null.toString() makes each field the text "null".
     */
    private val newEditedUserData: User
        get() {
            val user = User()
            user.setFirstName(mView?.getEditedUserName().toString())
            user.setLastName(mView?.getEditedUserLastName().toString())
            user.setPhoneNumber(mView?.getEditedUserPhone().toString())
            user.setWorkPlaceAddress(mView?.getEditedUserWorkAddress().toString())
            user.setWorkPlaceName(mView?.getEditedWorkPlaceName().toString())
            return user
        }

    override fun onPositiveButtonSaveChangesClick() {
        mEvents.logSimpleEvent("positive_button_save_changes")
        val tempEditedUser = newEditedUserData
        // Mutates the cached instance in place, so later change checks compare against the saved
        // values.
        mUser?.let { user ->
            user.setFirstName(tempEditedUser.getFirstName())
            user.setLastName(tempEditedUser.getLastName())
            user.setPhoneNumber(tempEditedUser.getPhoneNumber())
            user.setWorkPlaceAddress(tempEditedUser.getWorkPlaceAddress())
            user.setWorkPlaceName(tempEditedUser.getWorkPlaceName())
            mView?.updateCurrentUserOnFireBase(user)
        }
        mView?.switchToDisplayMode()
        currentProfileMode = DISPLAY_MODE
        mView?.closeKeyBoard()
        mView?.showBottomNavigationView()
    }

    /**
     * A plain equality test per field, where one mismatch is enough: cached phone "124" and edited
     * "123" make phoneNumberCommon false, so the result is true. With no cached user, any non-null
     * field counts as edited.
     */
    private fun userDetailsHaveBeenEdited(newEditedUserData: User): Boolean {
        val firstNameCommon = newEditedUserData.getFirstName() == mUser?.getFirstName()
        val lastNameCommon = newEditedUserData.getLastName() == mUser?.getLastName()
        val phoneNumberCommon = newEditedUserData.getPhoneNumber() == mUser?.getPhoneNumber()
        val workAddresCommon = newEditedUserData.getWorkPlaceAddress() == mUser?.getWorkPlaceAddress()
        val workPlaceNameCommon = newEditedUserData.getWorkPlaceName() == mUser?.getWorkPlaceName()
        return !firstNameCommon || !lastNameCommon || !phoneNumberCommon || !workAddresCommon || !workPlaceNameCommon
    }

    override fun onUpdateUserScreen(user: User) {
        mUser = user
        val profileImageUri = user.getProfileImageUri()
        if (profileImageUri != null) {
            mView?.displayUserProfileImage(profileImageUri)
        }
        mView?.displayUserName(user.getFirstName())
        mView?.displayUserLastName(user.getLastName())
        mView?.displayUserEmail(user.getEmail())
        mView?.displayUserPhoneNumber(user.getPhoneNumber())
        mView?.displayUserWorkAddress(user.getWorkPlaceAddress())
        mView?.displayUserWorkPlaceName(user.getWorkPlaceName())
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // looper thread; the progress bar is hidden 5000 ms later.
        Handler().postDelayed({ mView?.setProgressbarProfileImageInvisible() }, 5000)
    }

    override fun checkIfUserHasAllMandatoryDetails(user: User) {
        // Only the empty string counts as missing; a null value passes because null != "".
        val userFirstName = user.getFirstName() != ""
        val userLastName = user.getLastName() != ""
        val userPhoneNumber = user.getPhoneNumber() != ""
        val userWorkPlaceName = user.getWorkPlaceName() != ""
        val userWorkAddress = user.getWorkPlaceAddress() != ""

        // All five fields must be non-empty; email is not checked.
        if (userFirstName && userLastName && userPhoneNumber && userWorkPlaceName && userWorkAddress) {
            mView?.removeRedInfoMandatoryDetailsVisibility()
            mView?.removeOnDisplayInfoLayoutClickListener()
        } else {
            mView?.setOnDisplayInfoLayoutClickListener()
            mView?.setRedInfoMandatoryDetailsVisibility()
        }
    }

    override fun onBackPressed() {
        // The check may already show navigation; it is shown again so the popup path also leaves
        // the bar visible.
        onCheckIfChangesHasBeenMade()
        mView?.showBottomNavigationView()
    }

    override fun onDetachView() {
        // Later presenter calls and the pending delayed hide reach no view once this is null.
        mView = null
    }
}
