/*
 * Runs the create or edit case form. It keeps the typed names, return date, shade and chosen
 * appliances. It shows name errors on focus and text changes. It enables save or update only when
 * both names are non-blank and a return date is set. The mode comes from the global
 * Screens.currentScreen, which onInitView sets from the fragment tag. onViewLoaded then attaches
 * the view's listeners and, in EDIT_APPOINTMENT mode, loads and shows the case. A date picker and
 * then a time picker fill one shared Calendar. Saving posts the Case, closes the form and may
 * schedule a reminder two hours before the return time.
 */
package com.elrivio.dentalmatch.afragments.createcase

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.ApplianceChooserView
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.IAppliance
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.constants.Screens
import com.elrivio.dentalmatch.utils.interfaces.IDateTimeCalculator
import com.elrivio.dentalmatch.utils.interfaces.OnCasesChangeListener
import com.elrivio.dentalmatch.utils.parseDateMillsToStringMediumDateShortTime
import org.jetbrains.anko.doAsync
import java.util.Calendar
import java.util.Date

/**
 * The time picker always opens at 10:00, whatever date was chosen.
 */
private const val HOUR_TO_SHOW_ON_TIME_PICKER = 10
private const val MINUTE_TO_SHOW_ON_TIME_PICKER = 0

class CreateNewCasePresenter(private val mEvent: FireBaseUserEvents) : CreateNewCaseContract.Presenter,
    IDateTimeCalculator,
    ApplianceChooserView.OnChooseIApplianceListener {

    /**
     * The names mirror the text fields through setPatientName and setPatientLastName, which the
     * fragment's watchers call.
     */
    internal var mPatientName: String = ""
    internal var mPatientLastName: String = ""

    internal var mView: CreateNewCaseContract.View? = null
    private var mShade: String = ""
    /**
     * 0 means no return date has been chosen. checkIfCanEnableSubmitBtn treats 0 as missing.
     */
    private var mReturnDateMills: Long = 0

    private var mUpperAppliance: Appliance? = null
    private var mLowerAppliance: Appliance? = null
    /**
     * A new Calendar is created on each date-button tap, and the date and time callbacks then
     * change it in place.
     */
    private var mCalendar: Calendar? = null

    override fun createGetRequestCodeFromStringID(stringId: String): Int {
        return stringId.hashCode()
    }

    override fun attachView(view: CreateNewCaseContract.View) {
        mView = view
    }

    override fun onInitView() {
        // Throws when the fragment has no tag, because every later mode check compares this global
        // value.
        Screens.currentScreen = mView?.getFragmentTag() ?: throw RuntimeException(
            "fragment must have a tag name"
        )
    }

    override fun onViewLoaded(any: Any?) {
        mView?.initApplianceChooserListener(this)
        mView?.setOnPatientNameTextChangeListener()
        mView?.setOnPatientLastNameTextChangeListener()
        mView?.setOnClickBtnReturnDateListener()
        mView?.setOnNameFocusChangeListener()
        mView?.setOnLastNameFocusChangeListener()
        // Both buttons start disabled. checkIfCanEnableSubmitBtn enables the right one later.
        mView?.disableButtons()
        changeToEditModeAndPopulateDataIfNecessary()
        setUpToolbar()
    }

    private fun setUpToolbar() {
        mView?.setToolbarNavigationButton()
        if (Screens.currentScreen == "EDIT_APPOINTMENT") {
            mView?.setToolbarEditMode(R.string.toolbar_title_edit_appointment)
        }
    }

    override fun returnSelectedAppliance(iAppliance: IAppliance) {
        mView?.showApplianceCreatorDialog(iAppliance)
    }

    private fun changeToEditModeAndPopulateDataIfNecessary() {
        if (Screens.currentScreen == "EDIT_APPOINTMENT") {
            // When the view is detached, no case is requested.
            val editCaseID = mView?.getEditCaseID() ?: return
            mView?.requestSpecificCase(
                editCaseID,
                object : OnCasesChangeListener {
                    override fun onDataChangedSuccess(listCases: List<Case>) {

                        // The call expects at least one case, because taking the first element of
                        // an empty list throws.
                        listCases[0].run {
                            populateDataOnView(this)
                            mView?.setUpUpdateBtnAndRemoveSaveBtn(
                                View.OnClickListener {
                                    // The listener keeps this loaded Case instance, and
                                    // prepareEditedOrder later overwrites its fields in place.
                                    onUpdateBtnClick(this)
                                }
                            )
                        }
                    }

                    override fun onDataChangeFail() {
                        mView?.showFullScreenError()
                    }
                }
            )
        }
    }

    /**
     * The text watchers are already attached, so populatePatientName and populatePatientLastName
     * call back into setPatientName and onUserHasChangedData. Storing both names and the return
     * date first means that check sees complete data and enables update in edit mode.
     */
    internal fun populateDataOnView(c: Case) {
        mView?.run {
            mPatientName = c.patientName ?: ""
            mPatientLastName = c.patientLastName ?: ""
            populateGender(c.patientGender)

            c.returnDateInMills?.let { mReturnDateMills = it }
            populateNote(c.note)
            c.patientName?.let { populatePatientName(it) }

            populatePatientLastName(c.patientLastName)
            // A case without a return date keeps mReturnDateMills at its earlier value, which is 0
            // on a fresh presenter, and that value is formatted.
            setReturnDateOn(parseDateMillsToStringMediumDateShortTime(mReturnDateMills))

            populateUpperAppliance(c.upperAppliance)
            populateLowerAppliance(c.lowerAppliance)
            // The loaded appliances are kept so an update without a new choice writes them back
            // unchanged.
            mUpperAppliance = c.upperAppliance
            mLowerAppliance = c.lowerAppliance
            mShade = c.shade ?: ""
            c.shade?.let { populateShade(it) }
        }
    }

    override fun onMotion() {
        mView?.beginDelayTransitionFastOutSlowInOneSec()
    }

    override fun onLastNameFocusChanged(hasFocus: Boolean) {

        // The branch order matters. Losing focus with both names valid closes the keyboard, and
        // gaining focus always clears the error. Losing focus with a blank last name shows its
        // error. Losing focus with a valid last name but a blank first name changes nothing here.
        if (hasFocus.not() && isPatientNameValid() && isPatientLastNameValid()) {
            mView?.closeKeyboardFromLastNameEdit()
            mView?.removePatientLastNameError()
            return
        }

        if (hasFocus) {
            mView?.removePatientLastNameError()
            return
        }

        if (hasFocus.not() && isPatientLastNameValid().not()) {
            mView?.setPatientLastNameError()
            return
        }
    }

    override fun onNameFocusChanged(hasFocus: Boolean) {

        // Blank means empty after trim, so a name of only spaces counts as missing.
        if (hasFocus.not() && isPatientNameValid().not()) {
            mView?.setPatientNameError()
        } else {
            mView?.removePatientNameError()
        }
    }

    private fun isPatientNameValid(): Boolean {
        return mPatientName.trim().isNotEmpty()
    }

    private fun isPatientLastNameValid(): Boolean {
        return mPatientLastName.trim().isNotEmpty()
    }

    override fun setPatientName(name: String) {
        mPatientName = name
    }

    override fun setPatientLastName(lastName: String) {
        mPatientLastName = lastName
    }

    private fun validatePatientName() {

        if (mPatientName.trim().isEmpty()) {
            mView?.setPatientNameError()
        } else {
            mView?.removePatientNameError()
        }
    }

    private fun validatePatentLastName() {

        if (mPatientLastName.trim().isEmpty()) {
            mView?.setPatientLastNameError()
        } else {
            mView?.removePatientLastNameError()
        }
    }

    override fun onUserHasChangedData() {

        checkIfCanEnableSubmitBtn()
    }

    /**
     * Each call generates a new random, time-based id.
     */
    override fun prepareNewOrder(): Case {
        val c = Case(id = CaseIdCreator.createId(mPatientName, mPatientLastName))
        c.patientName = mPatientName
        c.patientLastName = mPatientLastName
        // "UNKNOWN" and the kept shade are used only when the view is detached.
        c.patientGender = mView?.getGender() ?: "UNKNOWN"
        c.returnDateInMills = mReturnDateMills
        c.creationDateInMills = Date().time
        c.note = mView?.getNote()
        c.location = "N/A"
        mShade = mView?.getShade() ?: mShade
        c.shade = mShade
        c.upperAppliance = mUpperAppliance
        c.lowerAppliance = mLowerAppliance
        return c
    }

    /**
     * Changes and returns the given case, so its id is kept. The creation time is reset to now.
     */
    private fun prepareEditedOrder(order: Case): Case {
        order.patientName = mPatientName
        order.patientLastName = mPatientLastName
        order.patientGender = mView?.getGender() ?: "UNKNOWN"
        order.returnDateInMills = mReturnDateMills
        order.creationDateInMills = Date().time
        order.note = mView?.getNote()
        order.location = "N/A"
        mShade = mView?.getShade() ?: mShade
        order.shade = mShade
        order.upperAppliance = mUpperAppliance
        order.lowerAppliance = mLowerAppliance
        return order
    }

    override fun onSaveCaseClick() {
        mView?.run {
            // A click while the date picker is open is ignored.
            if (isDateDialogShowing()) return
            val c = prepareNewOrder()
            // Only the hand-off to the view model runs through Anko's doAsync. The steps after it
            // run at once without waiting.
            this@CreateNewCasePresenter.doAsync {
                delegateToCaseViewModelSaveCase(c)
            }

            // The same id goes to the dashboard and becomes the reminder's request-code source.
            notifyNewAddedAppointment(c.id)
            removeFragment()
            closeKeyBoard()
            setReminder2HoursBeforeTheAppointmentIfAppointmentIsForUpcomingDays(c)
        }
    }

    internal fun onUpdateBtnClick(c: Case) {
        mView?.run {
            if (isDateDialogShowing()) return

            // Unlike onSaveCaseClick, the hand-off here is made directly on the calling thread.
            delegateToCaseViewModelSaveCase(
                prepareEditedOrder(
                    c
                )
            )
            setBottomNavigationViewVisibility(View.VISIBLE)
            removeFragment()
            closeKeyBoard()
            // c was changed by prepareEditedOrder, so the reminder uses the edited date and names.
            setReminder2HoursBeforeTheAppointmentIfAppointmentIsForUpcomingDays(c)
        }
    }

    override fun onBtnReturnDateClick() {

        // The new Calendar holds the current time, so the picker opens on today.
        mCalendar = Calendar.getInstance()

        mCalendar?.apply {
            mView?.showDatePicker(this, object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {

                    mCalendar?.set(Calendar.YEAR, year)
                    mCalendar?.set(Calendar.MONTH, month)
                    mCalendar?.set(Calendar.DAY_OF_MONTH, day)
                    // The time picker opens only after a date is set. Cancelling it leaves
                    // mReturnDateMills unchanged even though mCalendar already holds the new date.
                    onDateChosen()
                }
            })
        }
    }

    private fun onDateChosen() {

        if (mCalendar != null) {

            mView?.showTimePickerDialog(HOUR_TO_SHOW_ON_TIME_PICKER, MINUTE_TO_SHOW_ON_TIME_PICKER, object : TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {

                    mCalendar?.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    mCalendar?.set(Calendar.MINUTE, minute)

                    // Picking a day and then 14:30 gives that day's 14:30 local time in
                    // milliseconds. Seconds and milliseconds keep the values from when the
                    // Calendar was created.
                    mReturnDateMills = mCalendar?.timeInMillis ?: 0L
                    mView?.setReturnDateOn(parseDateMillsToStringMediumDateShortTime(mReturnDateMills))

                    checkIfCanEnableSubmitBtn()
                }
            })
        }
    }

    /*DRAW APPLIANCE REPRESENTATION AND SET THE APPLIANCE*/
    override fun onReturnApplianceValid(iAppliance: IAppliance?) {

        // Only the arch values "Upper" and "Lower" are stored. A null appliance or any other arch
        // is ignored.
        if (iAppliance?.getDataAppliance()?.arch == "Upper") {

            mUpperAppliance = iAppliance?.getDataAppliance()
            mView?.populateUpperAppliance(mUpperAppliance)

        } else {

            if (iAppliance?.getDataAppliance()?.arch == "Lower") {
                mLowerAppliance = iAppliance?.getDataAppliance()
                mView?.populateLowerAppliance(iAppliance?.getDataAppliance())
            }
        }
    }

    private fun setReminder2HoursBeforeTheAppointmentIfAppointmentIsForUpcomingDays(c: Case) {

        val returnDateInMills = c.returnDateInMills
        if (returnDateInMills != null) {
            // A reminder is set only when the return time falls after getTomorrowMidnight.
            if (Date(returnDateInMills).after(getTomorrowMidnight().time)) {
                // The alarm is 7200000 ms, or two hours, earlier: a return at 16:00 schedules it
                // for 14:00. The content starts with a space followed by the two names.
                mView?.setReminder(
                    returnDateInMills - 7200000,
                    " ${c.patientName} ${c.patientLastName}", c.id
                )
            }
        }
    }

    /**
     * With valid names and a non-zero date, save is enabled in CREATE_NEW_APPOINTMENT and update
     * in EDIT_APPOINTMENT. Any other screen value, or no date, disables both buttons. With invalid
     * names, the first name is checked first, and only one field's error is set per call.
     */
    private fun checkIfCanEnableSubmitBtn() {

        mView?.run {
            if (isPatientNameValid() && isPatientLastNameValid()) {
                if (mReturnDateMills != 0L && Screens.currentScreen == "CREATE_NEW_APPOINTMENT") {
                    enableSaveButton()
                    return
                }
                if (mReturnDateMills != 0L && Screens.currentScreen == "EDIT_APPOINTMENT") {
                    enableUpdateButton()
                    return
                } else disableButtons()

            } else {

                if (!isPatientNameValid()) {
                    validatePatientName()
                    disableButtons()
                    return
                }

                if (!isPatientLastNameValid()) {
                    validatePatentLastName()
                    disableButtons()
                }
            }
        }
    }

    /**
     * mView is cleared, so later view-model or dialog callbacks do nothing through the null-safe
     * calls.
     */
    override fun onDetachView() {
        mView?.closeKeyBoard()
        mView = null
    }
}
