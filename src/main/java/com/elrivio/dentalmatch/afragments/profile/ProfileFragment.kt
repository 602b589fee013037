/*
 * Shows the signed-in user's profile and lets them edit it, acting as the passive view of an MVP
 * presenter. onAttach injects dependencies, attaches the presenter and keeps the host activity as
 * a HomeContract.View. onCreateView binds the display views, and onViewCreated tells the presenter
 * the view is ready. User data arrives from the UserViewModel LiveData and goes to the presenter,
 * which fills the screen through the display and populate methods. Edits are read back through the
 * getEdited methods and saved through updateCurrentUserOnFireBase. A gallery pick returns its
 * image URI through onActivityResult to the presenter.
 */
package com.elrivio.dentalmatch.afragments.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.afragments.IBaseFragment
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory
import com.elrivio.dentalmatch.bviewmodels.UserViewModel
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.utils.App
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.constants.Screens
import javax.inject.Inject

class ProfileFragment : Fragment(), IBaseFragment, ProfileContract.View {

    /**
     * Drops the presenter's link to this view when the fragment is destroyed; onDestroyView does
     * the same call whenever only the view goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDetachView()
    }

     /**
      * These lateinit views are bound once per view in onCreateView, and reading one before that
      * throws UninitializedPropertyAccessException.
      */
     private lateinit var mImageViewUserPhoto: ImageView
     private lateinit var mImageViewChooseImage: ImageView
     private lateinit var mLayoutProfileDisplay: ConstraintLayout
     private lateinit var mTextViewUserName: TextView
     private lateinit var mTextViewUserLastName: TextView
     private lateinit var mTextViewUserPhoneNumber: TextView
     private lateinit var mTextViewUserEmail: TextView
     private lateinit var mTextViewUserWorkAddress: TextView
     private lateinit var mTextViewUserWorkPlaceName: TextView
     private lateinit var mImageViewRedInfo: ImageView


    /**
     * Loaded in onCreateView and started on the red info icon whenever mandatory details are
     * missing.
     */
    private lateinit var mBlinkSlowInfinite: Animation

    /**
     * Set by a cast in onAttach, so a host activity that does not implement HomeContract.View
     * fails there with ClassCastException.
     */
    private lateinit var mHomeView: HomeContract.View

    @Inject
    lateinit var mPresenter: ProfileContract.Presenter

    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory

    /**
     * Assigned only in initUserViewModel, which must run before observerUser,
     * delegateToUserViewModelSaveProfileImage or updateCurrentUserOnFireBase.
     */
    private lateinit var mUserViewModel: UserViewModel

    @Inject
    lateinit var mAnalytics: FirebaseAnalytics

    @Inject
    lateinit var mEvents: FireBaseUserEvents

     /**
      * Each view is looked up in the current view on every read, so a recreated view is used. Read
      * these only after onCreateView has returned, as they are null before that.
      */
     private val mLayoutProfileUpdate: LinearLayout?
        get() = view?.findViewById<LinearLayout>(R.id.layout_profileUpdate)

     private val mEditTextUserName: EditText?
        get() = view?.findViewById<EditText>(R.id.EditTextUserName)

     private val mEditTextUserLastName: EditText?
        get() = view?.findViewById<EditText>(R.id.EditTextUserLastName)

     private val mEditTextUserPhone: EditText?
        get() = view?.findViewById<EditText>(R.id.EditTextUserPhoneNumber)

     private val mEditTextUserSurgeryLab: EditText?
        get() = view?.findViewById<EditText>(R.id.EditTextUserSurgeryLabName)

     private val mEditTextUserWorkAddress: EditText?
        get() = view?.findViewById<EditText>(R.id.EditTextUserAddress)

     private val mButtonConfirmChanges: Button?
        get() = view?.findViewById<Button>(R.id.ButtonConfirmChanges)

    private val mProgressBarPhoto: ProgressBar?
        get() = view?.findViewById<ProgressBar>(R.id.ProgressBarProfileEdit)

    private val mImageViewEditProfileInfo: ImageView?
        get() = view?.findViewById<ImageView>(R.id.imageView_edit_profile_info)


    /**
     * Injection runs before super.onAttach and before attachView, because mPresenter is a lateinit
     * field that injection fills.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as App).component.dentistComponentBuilder().build().inject(this)
        super.onAttach(context)
        mPresenter.attachView(this)
        mHomeView = context as HomeContract.View
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        // This runs before the lateinit views below are assigned and while getView() is still
        // null, so the getter-backed views resolve to null at this point.
        mPresenter.onInitView()
        // Reports the screen name held in Screens.currentScreen, and passing null keeps the
        // default class name.
        mAnalytics.setCurrentScreen(activity as Activity, Screens.currentScreen, null /* class override */)

        mLayoutProfileDisplay = view.findViewById(R.id.ConstraintLayout_textViewSecondaryInfoContainer)
        mImageViewRedInfo  = view.findViewById(R.id.imageView_red_info)
        mImageViewChooseImage = view.findViewById(R.id.imageView_chooseImage)
        mTextViewUserLastName = view.findViewById(R.id.textView_LastName)
        mTextViewUserName = view.findViewById(R.id.textVie_user_name_id)
        mImageViewUserPhoto = view.findViewById(R.id.ImageViewUserPhoto)
        mTextViewUserPhoneNumber = view.findViewById(R.id.textVie_show_phone)
        mTextViewUserEmail = view.findViewById(R.id.textVie_userEmail_show)
        mTextViewUserWorkAddress = view.findViewById(R.id.textView_address_id)
        mTextViewUserWorkPlaceName = view.findViewById(R.id.textView_user_workPlace_name)
        mBlinkSlowInfinite = AnimationUtils.loadAnimation(context, R.anim.blink_slow_infinite)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is now attached to the fragment, so the views above can resolve.
        mPresenter.onViewLoaded()
        // If the layout has no such button, the safe call sets no listener and confirming does
        // nothing.
        mButtonConfirmChanges?.setOnClickListener { mPresenter.onCheckIfChangesHasBeenMade() }
    }

    override fun showPopUpSaveChanges() {
        // No dialog is shown once the fragment is detached and context is null. Yes and No each go
        // to their own presenter callback.
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(getString(R.string.Alert_are_you_sure_you_want_to_save_the_changes))
                .setPositiveButton(getString(R.string.btn_alert_yes)) { _, _ -> mPresenter.onPositiveButtonSaveChangesClick() }
                .setNegativeButton(getString(R.string.btn_alert_no)) { _, _ -> mPresenter.onNegativeButtonSaveChangesClick() }
                .show()
        }
    }

    override fun setOnDisplayInfoLayoutClickListener() {
        // Logs an analytics event tagged with the current screen before the presenter switches to
        // edit mode, so each tap is counted even if the switch fails.
        mLayoutProfileDisplay.setOnClickListener {
            mEvents.logSimpleEvent("on_account_red_info_click", "in_${Screens.currentScreen}")
            mPresenter.onSwitchToEditModeAndPopulateUserDetailsAndChangeScreenToEditMode() }
    }

    override fun initListeners() {
        mImageViewEditProfileInfo?.setOnClickListener { mPresenter.onEditProfileInfoClick() }
    }

    override fun removeOnDisplayInfoLayoutClickListener() {
        mLayoutProfileDisplay.setOnClickListener(null)
    }

    override fun setProgressbarProfileImageVisible() {
        mProgressBarPhoto?.visibility = View.VISIBLE
    }

    override fun setProgressbarProfileImageInvisible() {
        mProgressBarPhoto?.visibility = View.GONE
    }

    /**
     * The getEdited methods read the field text at call time, so they return what the user has
     * typed so far.
     */
    override fun getEditedUserWorkAddress(): String {
        return mEditTextUserWorkAddress?.text.toString()
    }

    override fun closeKeyBoard() {
        // Does nothing when there is no view. Otherwise it gives the root view to the host, which
        // closes the keyboard.
        view?.let {
            mHomeView.closeKeyBoard(it)
        }
    }

    override fun setOnChooseImageClickListener() {
        mImageViewChooseImage.setOnClickListener { mPresenter.onSelectProfilePicture() }
    }

    override fun startIntentPickProfileImage() {
        // The pick result comes back to onActivityResult under GET_FROM_GALLERY.
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            GET_FROM_GALLERY
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or another request code is ignored. data may be null, so the presenter
        // can receive a null URI.
        if (requestCode == GET_FROM_GALLERY && resultCode == Activity.RESULT_OK) {
            val imageUri = data?.data
            mPresenter.onImageSelected(imageUri)
        }
    }

    override fun delegateToUserViewModelSaveProfileImage(imageUri: Uri) {
        mUserViewModel.saveUserProfileImage(imageUri)
    }



    override fun updateCurrentUserOnFireBase(updatedUser: User) {
         mUserViewModel.updateUser(updatedUser)
    }

    override fun getEditedWorkPlaceName(): String {
        return mEditTextUserSurgeryLab?.text.toString()
    }

    override fun getEditedUserPhone(): String {
        return mEditTextUserPhone?.text.toString()
    }

    override fun getEditedUserLastName(): String {
        return mEditTextUserLastName?.text.toString()
    }

    override fun getEditedUserName(): String {
        return mEditTextUserName?.text.toString()
    }

    override fun populateDataOnUserNameEdit(firstName: String) {
        mEditTextUserName?.setText(firstName)
    }

    override fun populateDataOnUserLastNameEdit(lastName: String) {
        mEditTextUserLastName?.setText(lastName)
    }

    override fun populateDataOnUserWorkAddressEdit(workPlaceAddress: String) {
        mEditTextUserWorkAddress?.setText(workPlaceAddress)
    }

    override fun populateDataOnUserWorkPlaceNameEdit(workPlaceName: String) {
        mEditTextUserSurgeryLab?.setText(workPlaceName)
    }

    override fun populateDataOnUserPhoneNumberEdit(phoneNumber: String) {
        mEditTextUserPhone?.setText(phoneNumber)
    }

    override fun initUserViewModel() {
        // Scoped to this fragment, so the same UserViewModel instance comes back after a
        // configuration change while the fragment lives on.
        mUserViewModel = ViewModelProviders.of(this, mainViewModelFactory)[UserViewModel::class.java]
    }

    override fun observerUser() {
        // Null emissions are skipped. For each user, the screen is filled first and then the
        // mandatory-details check sets the red info icon.
        mUserViewModel.userFireBaseInfo.observe(this, Observer { currentUser ->
            if (currentUser != null){
                 mPresenter.onUpdateUserScreen(currentUser)
                mPresenter.checkIfUserHasAllMandatoryDetails(currentUser)
            }
        })
    }


    override fun setRedInfoMandatoryDetailsVisibility() {
        mImageViewRedInfo.visibility = View.VISIBLE
        // The animation repeats without end, so removeRedInfoMandatoryDetailsVisibility must call
        // clearAnimation to stop it.
        mImageViewRedInfo.startAnimation(mBlinkSlowInfinite)
    }

    override fun removeRedInfoMandatoryDetailsVisibility() {
        mImageViewRedInfo.clearAnimation()
        mImageViewRedInfo.visibility = View.GONE
    }

    override fun getItemChangeImageTitle(): String {
        return resources.getString(R.string.select_profile_picture)
    }
    override fun switchToEditMode() {
        // The display and edit layouts are swapped so that only one of them is shown at a time,
        // and switchToDisplayMode reverses this.
        mLayoutProfileDisplay.visibility = View.GONE
        mLayoutProfileUpdate?.visibility = View.VISIBLE
    }

    override fun switchToDisplayMode() {
        mLayoutProfileDisplay.visibility = View.VISIBLE
        mLayoutProfileUpdate?.visibility = View.GONE
    }

    override fun displayUserProfileImage(profileImageUrl: String) {
        // Passing the ImageView to Glide ties the load to that view's lifecycle, and loading again
        // into the same view replaces the earlier request.
        Glide.with(mImageViewUserPhoto).load(profileImageUrl).into(mImageViewUserPhoto)
    }

    override fun displayUserWorkPlaceName(userWorkPlaceName: String) {
        mTextViewUserWorkPlaceName.text = userWorkPlaceName
    }

    override fun displayUserName(userName: String) {
        mTextViewUserName.text = userName
    }

    override fun displayUserLastName(lastName: String) {
        mTextViewUserLastName.text = lastName
    }

    override fun displayUserEmail(email: String) {
         mTextViewUserEmail.text = email
    }

    override fun displayUserPhoneNumber(phone: String) {
        mTextViewUserPhoneNumber.text = phone
    }

    override fun displayUserWorkAddress(address: String) {
        mTextViewUserWorkAddress.text = address
    }

    /**
     * This is a callBack delegator
     */
    override fun onActivityBackPressedCallBack() {
        // The host activity sends back presses here, and the presenter decides what a back press
        // does on this screen.
        mPresenter.onBackPressed()
    }

    /**
     * Left empty because back handling arrives through onActivityBackPressedCallBack.
     */
    override fun onBackPressed(){}


    override fun closeKeyBoard(view: View) {
        mHomeView.closeKeyBoard(view)
    }

    override fun showBottomNavigationView() {
        mHomeView.setBottomNavigationViewVisibility(View.VISIBLE)
    }

    override fun hideBottomNavigationView() {
        mHomeView.setBottomNavigationViewVisibility(View.GONE)
    }


    override fun onDestroyView() {
        // The presenter is detached before the view hierarchy is torn down, so later presenter
        // callbacks do not reach views that are being destroyed.
        mPresenter.onDetachView()
        super.onDestroyView()
    }

    override fun showProgressDialog() {
        mHomeView.showProgressDialog()
    }

    override fun showFullScreenError() {
        mHomeView.showFullScreenError()
    }

    override fun dismissProgressDialog() {
        mHomeView.dismissProgressDialog()
    }

    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
        /**
         * The request code that matches a gallery result to this fragment in onActivityResult;
         * only its identity matters.
         */
        const val GET_FROM_GALLERY = 675
    }
}
