/*
 * Shows the create or edit case form and carries out every View call from its presenter. It
 * attaches listeners that forward text, focus and click events, fills the form in edit mode, opens
 * the date, time and appliance dialogs, and schedules reminder alarms. Injection and attachView
 * happen in onAttach and widget lookup in onCreateView. The CaseViewModel is created in
 * onViewCreated before onViewLoaded, so calls that use the view model work only after that point.
 * Navigation, the keyboard and progress UI go to the host activity through HomeContract.View.
 */
package com.elrivio.dentalmatch.afragments.createcase

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProviders

import com.google.firebase.analytics.FirebaseAnalytics
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.bviewmodels.CaseViewModel
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.rcompoundviews.SelectGenderCompoundView
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.ApplianceChooserContract
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.ApplianceChooserView
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.IAppliance
import com.elrivio.dentalmatch.rcompoundviews.appliancecreatordialog.ApplianceCreatorDialogView
import com.elrivio.dentalmatch.rcompoundviews.choose_shade.ChooseShadeView
import com.elrivio.dentalmatch.utils.App
import com.elrivio.dentalmatch.utils.constants.Screens
import com.elrivio.dentalmatch.utils.interfaces.OnCasesChangeListener
import com.elrivio.dentalmatch.utils.notifications.AlertReceiver

import java.util.Calendar

import javax.inject.Inject

/**
 * Same text as the argument key that newInstance and getEditCaseID write as a literal.
 */
private const val CASE_ID_EDIT = "case id edit"

class CreateNewCaseFragment : Fragment(), CreateNewCaseContract.View {



    @Inject
    lateinit var mPresenter: CreateNewCaseContract.Presenter
    private lateinit var mEditTexPatientName: EditText
    private lateinit var mEditTexPatientLastName: EditText
    private lateinit var mApplianceChooserView: ApplianceChooserContract.PublicMethods
    private lateinit var mToolbar: Toolbar
    private lateinit var mBtnSaveCase: Button
    private lateinit var mSelectGenderCompoundView: SelectGenderCompoundView
    private lateinit var mChooseShadeView: ChooseShadeView
    private lateinit var mViewDateTime: EditText
    private lateinit var mCaseViewModel: CaseViewModel
    private lateinit var mBtnUpdateCase: Button
    private lateinit var mConstraintLayoutNewOrder: ConstraintLayout
    /**
     * Set in onAttach from the host context. While it is null, calls through it do nothing.
     */
    private var mHomeView: HomeContract.View? = null
    @Inject
    lateinit var mMainViewModelFactory: MainViewModelFactory
    private lateinit var mAutocompleteTextViewNote: EditText
    @Inject
    lateinit var mAlarmManager: AlarmManager
    @Inject
    lateinit var mAnalytics: FirebaseAnalytics
    /**
     * Kept so isDateDialogShowing can report whether the picker is open. It stays null when there
     * was no context.
     */
    private var mDatePickerDialog: DatePickerDialog? = null


    /**
     * Injection and attachView run before super.onAttach. The final cast throws if the host
     * activity does not implement HomeContract.View.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as App).component.dentistComponentBuilder().build().inject(this)
        mPresenter.attachView(this)
        super.onAttach(context)
        mHomeView = context as HomeContract.View

    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_create_new_order, container, false)
        // onInitView reads the fragment tag into Screens.currentScreen. That global value decides
        // create or edit mode for the rest of the presenter.
        mPresenter.onInitView()
        mEditTexPatientName = view!!.findViewById(R.id.patient_firs_name_id)
        mEditTexPatientLastName = view.findViewById(R.id.patient_last_name_id)
        mSelectGenderCompoundView = view.findViewById(R.id.genderSelector)
        mChooseShadeView = view.findViewById(R.id.choose_shade_view)
        mViewDateTime = view.findViewById(R.id.due_date_editText)
        // The appliance chooser is driven through its own presenter, cast to the public-methods
        // interface.
        mApplianceChooserView = view.findViewById<ApplianceChooserView>(R.id.appliance_chooser_view).mPresenter as ApplianceChooserContract.PublicMethods
        mToolbar = view.findViewById(R.id.toolbar_layout)
        mBtnUpdateCase = view.findViewById(R.id.btn_update_case)
        mBtnSaveCase = view.findViewById(R.id.btn_save_case)
        mAutocompleteTextViewNote = view.findViewById(R.id.add_note_id)
        mConstraintLayoutNewOrder = view.findViewById(R.id.constraintLayout_newOrder)
        // Screens.currentScreen was just set from this fragment's tag, so analytics records the
        // tag as the screen name.
        mAnalytics.setCurrentScreen(activity!!, Screens.currentScreen, null)
        return view
    }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before onViewLoaded, because edit mode calls
        // requestSpecificCase on it right away.
        mCaseViewModel = ViewModelProviders.of(this, mMainViewModelFactory).get(CaseViewModel::class.java)
        mPresenter.onViewLoaded()
    }


    override fun initApplianceChooserListener(listener: ApplianceChooserView.OnChooseIApplianceListener) {
        mApplianceChooserView.setOnIApplianceChooseListener(listener)
    }

    /**
     * When the fragment has no context, no dialog is built and nothing is shown.
     */
    override fun showApplianceCreatorDialog(iAppliance: IAppliance) {
        context?.let { ApplianceCreatorDialogView(it) }?.apply {
            // The fragment's presenter (not the dialog's own) hears the valid appliance.
            setOnReturnValidApplianceListener(this@CreateNewCaseFragment.mPresenter)
        }?.setApplianceAndShow(iAppliance)
    }

    override fun setToolbarEditMode(toolBarTitle: Int) {
        // With no context the title is set to null.
        mToolbar.title = context?.getString(toolBarTitle)
    }

    override fun setToolbarNavigationButton() {
        mToolbar.setNavigationOnClickListener{
            mHomeView?.onBackPressed()
        }
    }


    override fun getFragmentTag(): String? {
        return tag
    }

    override fun getResourceConfig(): Configuration {
        return resources.configuration
    }

    /**
     * afterTextChanged stores the text before calling onUserHasChangedData, so the enable check
     * sees the new value. Programmatic setText in edit mode also reaches this watcher.
     */
    override fun setOnPatientLastNameTextChangeListener() {
        mEditTexPatientLastName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                mPresenter.setPatientLastName(s.toString())
                mPresenter.onUserHasChangedData()
            }
        })


    }

    override fun setOnPatientNameTextChangeListener() {
        mEditTexPatientName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {

            }

            // Same order as the last-name watcher: store the value first, then re-check the
            // buttons.
            override fun afterTextChanged(s: Editable?) {
                mPresenter.setPatientName(s.toString())
                mPresenter.onUserHasChangedData()
            }
        })


    }

    /**
     * Focus gain and loss feed the presenter's per-field error display.
     */
    override fun setOnNameFocusChangeListener() {
        mEditTexPatientName.setOnFocusChangeListener { _, hasFocus ->
            mPresenter.onNameFocusChanged(hasFocus)
        }
    }

    override fun setOnLastNameFocusChangeListener() {
        mEditTexPatientLastName.setOnFocusChangeListener { _, hasFocus ->
            mPresenter.onLastNameFocusChanged(hasFocus)
        }
    }

    override fun returnToFirstActivity() {
        mHomeView?.startFirstActivity()
        mHomeView?.finishActivity()
    }

    /**
     * The clock style follows the device's 12-hour or 24-hour setting.
     */
    override fun showTimePickerDialog(hourOrDay: Int, minute: Int, timePickerListener: TimePickerDialog.OnTimeSetListener) {
        TimePickerDialog(context, timePickerListener, hourOrDay, minute,
                DateFormat.is24HourFormat(context)).show()
    }

    /**
     * Focus goes to the gender selector first. If a name field held focus, its focus-loss handler
     * then reports to the presenter before the picker opens.
     */
    override fun setOnClickBtnReturnDateListener() {
        mViewDateTime.setOnClickListener {
            mSelectGenderCompoundView.requestFocus()
            mPresenter.onBtnReturnDateClick()
        }
    }

    override fun getGender(): String {
        return mSelectGenderCompoundView.getGender()
    }

    /**
     * Animates bound changes inside the form layout over 1000 ms, using the fast-out-slow-in
     * curve.
     */
    override fun beginDelayTransitionFastOutSlowInOneSec() {
        TransitionManager.beginDelayedTransition(mConstraintLayoutNewOrder, ChangeBounds()
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(1000))
    }

    /**
     * The picker opens on the calendar's year, month and day. A minDate one second before now
     * blocks past days.
     */
    override fun showDatePicker(mCalendar: Calendar, onDateSetListener: DatePickerDialog.OnDateSetListener) {
        mDatePickerDialog = context?.let { DatePickerDialog(it, onDateSetListener, mCalendar[Calendar.YEAR], mCalendar[Calendar.MONTH], mCalendar[Calendar.DAY_OF_MONTH]) }
        mDatePickerDialog?.datePicker?.minDate = System.currentTimeMillis() - 1000
        mDatePickerDialog?.show()
    }

    /**
     * The extras carry the icon, title, content and case id for AlertReceiver.
     */
    override fun setReminder(dateTimeMills: Long, content: String, caseId: String) {
        val alarmIntent = Intent(activity, AlertReceiver::class.java).apply {
            putExtra("NOTIFICATION_ICON_RESOURCE_KEY", R.drawable.ic_appointment)
            putExtra("NOTIFICATION_TITLE_KEY", activity?.getString(R.string.upcoming_appointment))
            putExtra("NOTIFICATION_CONTENT_KEY", content)
            putExtra("CASE_ID_NOTIFICATION_CLICK_KEY",
                    caseId)
        }
        // The request code is caseId.hashCode(), and PendingIntent matching ignores extras.
        // Scheduling again for the same case therefore replaces its earlier alarm, and
        // FLAG_UPDATE_CURRENT refreshes the extras.
        val pendingIntent =
                PendingIntent.getBroadcast(activity, caseId.hashCode(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        // setExactAndAllowWhileIdle fires at the exact time even while the device is idle.
        mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, dateTimeMills, pendingIntent)

    }

    override fun setReturnDateOn(date: String?) {
        mViewDateTime.setText(date)
    }

    /**
     * Returns false when no picker has been created yet.
     */
    override fun isDateDialogShowing(): Boolean {
        return mDatePickerDialog?.isShowing ?: false
    }

    override fun closeKeyboardFromLastNameEdit() {
        mHomeView?.closeKeyBoard(mEditTexPatientLastName)
    }

    private fun disableButton(v: View) {
        v.isEnabled = false
    }

    /**
     * Re-registers the click listener each time. Repeated calls only replace it.
     */
    override fun enableSaveButton() {
        mBtnSaveCase.setOnClickListener {
            mPresenter.onSaveCaseClick()
        }
        mBtnSaveCase.isEnabled = true
    }

    /**
     * Only the update button stays visible. The caller's listener keeps the loaded case.
     */
    override fun setUpUpdateBtnAndRemoveSaveBtn(onClickListener: View.OnClickListener) {
        mBtnUpdateCase.visibility = View.VISIBLE
        mBtnSaveCase.visibility = View.GONE
        mBtnUpdateCase.setOnClickListener(onClickListener)
    }

    override fun enableUpdateButton() {
        mBtnUpdateCase.isEnabled = true
    }

    override fun closeKeyBoard() {
        mHomeView?.closeKeyBoard()
    }

    override fun notifyNewAddedAppointment(caseId: String) {
        mHomeView?.notifyNewAddedAppointment(caseId)
    }

    override fun removeFragment() {
        mHomeView?.onBackPressed()
    }

    /**
     * The presenter uses this for both new and edited cases. It is called off the main thread for
     * new cases.
     */
    override fun delegateToCaseViewModelSaveCase(case: Case) {
        mCaseViewModel.postNewCase(case)
    }

    override fun disableButtons() {
        disableButton(mBtnUpdateCase)
        disableButton(mBtnSaveCase)
    }

    override fun setBottomNavigationViewVisibility(visibility: Int) {
        mHomeView?.setBottomNavigationViewVisibility(visibility)
    }

    /**
     * Returns the text "null", not a null value, when there are no arguments or no id. Kotlin's
     * toString on a null receiver gives that text.
     */
    override fun getEditCaseID(): String = arguments?.get("case id edit").toString()

    override fun requestSpecificCase(editCaseId: String, onCaseChangeListener: OnCasesChangeListener) {
        mCaseViewModel.requestSpecificCaseUpdates(editCaseId, onCaseChangeListener)
    }

    /**
     * A null message shows nothing.
     */
    override fun showMessage(message: String?) {
        message?.let {
            Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT)
                    .show()
        }
    }

    /**
     * Returns an empty string when the fragment is not attached to a context.
     */
    override fun getStringRes(stringResId: Int): String = context?.getString(stringResId) ?: ""
    override fun removePatientNameError() {
        mEditTexPatientName.error =null
    }

    override fun requestFocusOnPatientName() {
        // Simulate a tap on the field so it takes focus before the keyboard is shown
        mEditTexPatientName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                0f, 0f, 0))
        mEditTexPatientName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                0f, 0f, 0))
        mHomeView?.showKeyboardOnView(mEditTexPatientName)
    }

    override fun setPatientNameError() {
        // Fragment.getString needs an attached fragment, unlike getStringRes, which falls back to
        // an empty string.
        mEditTexPatientName.error = getString(R.string.patient_first_name_required)
    }

    override fun removePatientLastNameError() {
        mEditTexPatientLastName.error =null
    }

    override fun setPatientLastNameError() {
        mEditTexPatientLastName.error = getString(R.string.patient_last_name_required)

    }

    override fun getNote(): String {
        return mAutocompleteTextViewNote.text.toString()
    }

    override fun getShade(): String {
        return mChooseShadeView.getShade()
    }
    override fun populatePatientName(patientName: String) {
        mEditTexPatientName.setText(patientName)
    }

    override fun populatePatientLastName(patientLastName: String?) {
        mEditTexPatientLastName.setText(patientLastName)
    }

    override fun populateGender(patientGender: String) {
        mSelectGenderCompoundView.setGender(patientGender)
    }

    override fun populateNote(note: String?) {
        mAutocompleteTextViewNote.setText(note)
    }

    override fun populateShade(shade: String) {
        mChooseShadeView.populateData(shade)
    }

    override fun populateUpperAppliance(upperAppliance: Appliance?) {
        mApplianceChooserView.setUpperAppliance(upperAppliance)
    }

    override fun populateLowerAppliance(lowerAppliance: Appliance?) {
        mApplianceChooserView.setLowerAppliance(lowerAppliance)
    }


    override fun showProgressDialog() {
        mHomeView?.showProgressDialog()
    }

    override fun showFullScreenError() {
        mHomeView?.showFullScreenError()
    }

    override fun dismissProgressDialog() {
        mHomeView?.dismissProgressDialog()
    }
    companion object{
        /**
         * Use this [factory method][.newInstance] to
         * create an instance of this fragment.
         *
         * @return A new instance of fragment [CreateNewCaseFragment].
         */
        fun newInstance(caseIdEdit: String? = null): CreateNewCaseFragment {
            val fragment = CreateNewCaseFragment()
            val args = Bundle()
            // The mode comes from the fragment tag, not from this argument. A null id is stored as
            // is for create mode.
            args.putString("case id edit", caseIdEdit)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Detaching lets the presenter close the keyboard and then clear its reference to this view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDetachView()
    }
}
