/*
 * Declares the two sides of the create or edit case screen, connected only through these
 * interfaces. The presenter hears user events (text, focus and clicks, appliance choices) and
 * calls View methods to change widgets, open dialogs, save cases and schedule reminders. The view
 * sends input back through Presenter methods, for example setPatientName followed by
 * onUserHasChangedData.
 */
package com.elrivio.dentalmatch.afragments.createcase

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.res.Configuration
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.mvp.IBaseView
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.ApplianceChooserView
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.IAppliance
import com.elrivio.dentalmatch.rcompoundviews.appliancecreatordialog.ApplianceCreatorDialogView
import com.elrivio.dentalmatch.utils.interfaces.OnCasesChangeListener
import java.util.Calendar

interface CreateNewCaseContract{
    /**
     * Because the presenter extends the dialog's valid-appliance listener, the view can register
     * it directly on ApplianceCreatorDialogView.
     */
    interface Presenter: IBasePresenter<CreateNewCaseContract.View>, ApplianceCreatorDialogView.OnReturnValidApplianceListener{
        fun onBtnReturnDateClick()
        /**
         * CreateNewCasePresenter returns the string's hashCode. That is the same value the
         * fragment uses as the PendingIntent request code in setReminder.
         */
        fun createGetRequestCodeFromStringID(stringId: String): Int
        fun onSaveCaseClick()
        fun onMotion()
        fun onLastNameFocusChanged(hasFocus: Boolean)
        fun onNameFocusChanged(hasFocus: Boolean)
        /**
         * Builds a new Case with a freshly generated id from the presenter's fields and the view's
         * gender, note and shade.
         */
        fun prepareNewOrder(): Case
        /**
         * The fragment calls this after every name text change, so the save or update button is
         * checked again.
         */
        fun onUserHasChangedData()
        fun onInitView()
        fun setPatientName(name: String)
        fun setPatientLastName(lastName: String)
    }

    interface View: IBaseView {
        fun delegateToCaseViewModelSaveCase(case: Case)
        /**
         * The fragment schedules the alarm with RTC_WAKEUP, so dateTimeMills is a wall-clock time
         * in epoch milliseconds.
         */
        fun setReminder(dateTimeMills: Long, content: String, caseId: String)
        fun showApplianceCreatorDialog(appliance: IAppliance)
        fun setToolbarNavigationButton()
        fun setToolbarEditMode(stringId: Int)
        /**
         * Used in edit mode. The listener passed in keeps the case being edited, and the update
         * button stays disabled until enableUpdateButton is called.
         */
        fun setUpUpdateBtnAndRemoveSaveBtn(listener: android.view.View.OnClickListener)
        fun disableButtons()
        fun enableUpdateButton()
        fun enableSaveButton()
        fun setBottomNavigationViewVisibility(visibility: Int)
        fun setPatientLastNameError()
        fun setPatientNameError()
        fun removePatientNameError()
        fun removePatientLastNameError()
        fun beginDelayTransitionFastOutSlowInOneSec()
        fun setReturnDateOn(date: String?)
        fun removeFragment()
        fun notifyNewAddedAppointment(caseId: String)
        fun closeKeyboardFromLastNameEdit()
        fun requestSpecificCase(caseId: String, listener: OnCasesChangeListener)
        fun populateLowerAppliance(appliance: Appliance?)
        fun populateUpperAppliance(appliance: Appliance?)
        fun populatePatientName(patientName: String)
        fun populatePatientLastName(patientLastName: String?)
        fun populateGender(gender: String)
        fun populateNote(note: String?)
        fun populateShade(shade: String)
        fun getResourceConfig(): Configuration
        fun getStringRes(stringResId: Int): String
        fun setOnClickBtnReturnDateListener()
        fun setOnNameFocusChangeListener()
        fun setOnLastNameFocusChangeListener()
        fun setOnPatientNameTextChangeListener()
        fun setOnPatientLastNameTextChangeListener()
        fun initApplianceChooserListener(onchooseApplianceListener: ApplianceChooserView.OnChooseIApplianceListener)
        fun closeKeyBoard()
        /**
         * The presenter's onInitView copies this tag into Screens.currentScreen and throws if it
         * is null, so the fragment must be added with a tag.
         */
        fun getFragmentTag(): String?
        fun showDatePicker(mCalendar: Calendar, datePickedListener: DatePickerDialog.OnDateSetListener)
        fun showTimePickerDialog(initialHourToShow: Int, initialMinuteToShow: Int, listener: TimePickerDialog.OnTimeSetListener)
        fun getEditCaseID(): String
        /**
         * The presenter ignores save and update clicks while this returns true.
         */
        fun isDateDialogShowing(): Boolean
        fun requestFocusOnPatientName()
        fun showMessage(message: String?)
        fun returnToFirstActivity()
        fun getGender(): String
        fun getNote(): String
        fun getShade(): String
    }
}
