/*
 * Shows one dental case in full, filling a fixed layout of patient details, appliance panels, a
 * mouth diagram, a timeline and a note. onAttach injects dependencies, registers the fragment with
 * the presenter as both view and displayer, and requires the host activity to implement
 * HomeContract.View. onCreateView binds every widget and the two view models, and onViewCreated
 * then tells the presenter the screen is ready. The display and set callbacks only write to those
 * bound widgets, so they rely on onCreateView having run. Host-level work such as progress
 * dialogs, errors, clipboard and docket navigation is forwarded to the host, and the presenter is
 * detached in onDestroy.
 */
package com.elrivio.dentalmatch.afragments.fullcasedisplayed.fullcaseinprogress

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.IFullCasePresenter
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.IViewDisplayer
import com.elrivio.dentalmatch.bviewmodels.CaseViewModel
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory
import com.elrivio.dentalmatch.bviewmodels.UserViewModel
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.rcompoundviews.CompleteMouthCompoundView
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.ApplianceDisplayCompoundView
import com.elrivio.dentalmatch.rcompoundviews.timeline.TimeLineView
import com.elrivio.dentalmatch.utils.App
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.constants.Screens
import com.elrivio.dentalmatch.utils.interfaces.OnCasesChangeListener

import javax.inject.Inject

/**
 * Serves two presenter-facing roles at once: the contract view and the displayer that renders case
 * fields.
 */
class FullCaseDisplayedFragment : Fragment(),
    FullCaseDisplayedContract.View,
    IViewDisplayer {

    /**
     * Typed to this fragment so the presenter can call back into its concrete methods; assigned by
     * injection in onAttach.
     */
    @Inject
    lateinit var mPresenter: IFullCasePresenter<FullCaseDisplayedFragment>

    @Inject
    override lateinit var mainViewModelFactory: MainViewModelFactory

    @Inject
    lateinit var mAnalytics: FirebaseAnalytics

    @Inject
    lateinit var mEvents: FireBaseUserEvents

    // RootView
    private val mConstraintLayoutParent: ConstraintLayout by lazy {
        // Resolved lazily on first use; the cast throws if the fragment has no view yet or the id
        // is missing from the layout, so it is only usable after onCreateView.
        view?.findViewById<ConstraintLayout>(R.id.constraint_layout) as ConstraintLayout
    }

    // TopView
    private lateinit var mPatientGender: ImageView
    private lateinit var mTextViewCaseId: TextView
    private lateinit var mTextViewPatientName: TextView
    private lateinit var mTextViewPatientLastName: TextView
    private lateinit var mIncludeShadeLayout: ConstraintLayout
    private lateinit var mTimeLineView: TimeLineView
    private lateinit var mTextViewIncludeLayoutShade: TextView

    // CompoundView
    private lateinit var mCompoundViewUpperAppliance: ApplianceDisplayCompoundView
    private lateinit var mCompoundViewLowerAppliance: ApplianceDisplayCompoundView
    private lateinit var mCompleteMouthCompoundView: CompleteMouthCompoundView

    // Fab Menu
    private lateinit var mFabGenerateDocket: FloatingActionButton

    // TextView
    private lateinit var mTextViewIsPrivate: TextView
    private lateinit var mTextViewNote: TextView
    private lateinit var mTextViewNoteHeader: TextView

    // ViewModels
    private lateinit var mCaseViewModel: CaseViewModel
    private lateinit var mUserViewModel: UserViewModel

    // Parent view, taken from the hosting activity
    private lateinit var mHomeView: HomeContract.View

    override fun onAttach(context: Context) {
        // Injection must come before any use of the lateinit fields below; reading mPresenter
        // earlier would throw UninitializedPropertyAccessException.
        super.onAttach(context)
        (context.applicationContext as App).component
            .dentistComponentBuilder()
            .build()
            .inject(this)

        // The same instance is registered under both roles, so the presenter holds two references
        // to this fragment until onDetachView.
        with(mPresenter) {
            attachView(this@FullCaseDisplayedFragment)
            attachDisplayer(this@FullCaseDisplayedFragment)
        }

        // The host activity must implement HomeContract.View; any other host makes attachment fail
        // with a RuntimeException, so the later host calls never need a type check.
        if (context is HomeContract.View) {
            mHomeView = context
            mPresenter.attachParentView(mHomeView)
        } else
            throw RuntimeException("${context}must be implemented ")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragments_full_case_displayed, container, false)
        // Runs before the widget fields below are assigned, so nothing the presenter does inside
        // onInitView may touch bound views.
        mPresenter.onInitView()
        // firebase ,screen view
        (activity as Activity)
            .run {
                // Records the screen under whatever Screens.currentScreen holds at inflation time.
                mAnalytics.setCurrentScreen(this, Screens.currentScreen, null)
            }

        with(view) {

            mPatientGender = findViewById(R.id.ImageView_patient_gender)
            mIncludeShadeLayout = findViewById(R.id.includeLayout_shade)
            mTextViewIncludeLayoutShade = findViewById(R.id.shade_tooth_id)
            mTextViewCaseId = findViewById(R.id.textView_case_id_value)
            mTextViewPatientName = findViewById(R.id.textView_patientName)
            mTextViewPatientLastName = findViewById(R.id.textView_patientLastName)
            mTextViewIsPrivate = findViewById(R.id.textView_privateOrNhs)
            mTextViewNoteHeader = findViewById(R.id.textView_noteHeader)
            mTimeLineView = findViewById(R.id.timelineView)
            mFabGenerateDocket = findViewById(R.id.fab_generate_docket)
            mTextViewNote = findViewById(R.id.note_id)

            mCompoundViewUpperAppliance = findViewById(R.id.compoundView_upper_appliance)
            mCompoundViewLowerAppliance = findViewById(R.id.compoundView_lower_appliance)
            mCompleteMouthCompoundView = findViewById(R.id.completeMouth)

        }

        // bind viewModels to the CASE
        mCaseViewModel = ViewModelProviders.of(this, mainViewModelFactory).get(CaseViewModel::class.java)
        mUserViewModel = ViewModelProviders.of(this, mainViewModelFactory).get(UserViewModel::class.java)

        return view
    }

    /**
     * Clicks are not handled here; each press is forwarded to the presenter, which decides whether
     * to call generateDocket.
     */
    override fun setOnFabListener() {
        mFabGenerateDocket.setOnClickListener {
            mPresenter.onFabGenerateDocketPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By this point all widgets and view models are bound, so the presenter may safely start
        // pushing data to the display callbacks.
        mPresenter.onViewLoaded()
    }

    /**
     * A null id sends no request at all; otherwise updates for that case reach the given listener
     * through the case view model.
     */
    override fun requestSpecificCase(onCasesChangeListener: OnCasesChangeListener, caseId: String?) {
        caseId?.run {
            mCaseViewModel.requestSpecificCaseUpdates(this, onCasesChangeListener)
        }
    }

    /**
     * When no argument was stored, calling toString on the null result yields the text "null", so
     * callers receive a non-null string either way.
     */
    override fun getCaseId(): String = arguments?.getString(CASE_ID_KEY).toString()


    /**
     * Observed with the fragment as lifecycle owner, so updates stop when it is destroyed; null
     * users are skipped and never reach the presenter.
     */
    override fun observerUser() {
        mUserViewModel.userFireBaseInfo.observe(this, Observer { user: User? ->
            user?.run {
                mPresenter.onUpdateUserDetails(this)
            }
        })
    }

    override fun setOnCaseIdClickListener() {
        mTextViewCaseId.setOnClickListener {
            // Sends the text currently on screen, which is whatever displayCaseId last set.
            mPresenter.onCaseIdClick(mTextViewCaseId.text.toString())
        }
    }

    override fun generateDocket(caseID: String) {
        // Navigation to the docket screen belongs to the host; this fragment only passes the case
        // id along.
        mHomeView.showDocketGeneratorFragment(caseID)
    }

    override fun getResourceConfig(): Configuration = resources.configuration

    override fun displayCaseId(caseId: String) {
        mTextViewCaseId.text = caseId
    }

    override fun displayPatientGenderMale() {
        mPatientGender.setImageResource(R.drawable.ic_patient_male)
    }

    override fun displayPatientGenderFemale() {
        mPatientGender.setImageResource(R.drawable.ic_patient_female)
    }

    override fun displayShade(shade: String) {
        // The shade block is hidden until a shade arrives, and this class never hides it again.
        mIncludeShadeLayout.visibility = View.VISIBLE
        mTextViewIncludeLayoutShade.text = shade
    }

    override fun displayPatientName(patientName: String) {
        mTextViewPatientName.text = patientName
    }

    override fun displayPatientLastName(patientLastName: String) {
        mTextViewPatientLastName.text = patientLastName
    }

    override fun showUkNhsPrivateView() {
        mTextViewIsPrivate.visibility = View.VISIBLE
    }

    /**
     * Does nothing when the fragment is detached, because colours and strings need a context; the
     * NHS variant below follows the same pattern with a different label and background.
     */
    override fun displayOrderPrivate() {
        context?.run {
            with(mTextViewIsPrivate) {
                setTextColor(ContextCompat.getColor(this@run, R.color.colorWhite))
                text = resources.getString(R.string.Private)
                setBackgroundColor(ContextCompat.getColor(this@run, R.color.PRIVATE_ACCENT))
            }
        }
    }

    override fun displayOrderNhs() {
        context?.run {
            with(mTextViewIsPrivate) {
                setTextColor(ContextCompat.getColor(this@run, R.color.colorWhite))
                text = resources.getString(R.string.NHS)
                setBackgroundColor(ContextCompat.getColor(this@run, R.color.NHS_BLUE))
            }
        }
    }

    /**
     * The appliance flags here and in the similar methods below are only ever switched on; nothing
     * in this class turns them off.
     */
    override fun displayUpperByte() {
        mCompoundViewUpperAppliance.includeByte(true)
    }

    override fun displayLowerByte() {
        mCompoundViewLowerAppliance.includeByte(true)
    }

    override fun displayUpperSpecialTray() {
        mCompoundViewUpperAppliance.includeSpecialTray(true)
    }

    override fun displayLowerSpecialTray() {
        mCompoundViewLowerAppliance.includeSpecialTray(true)
    }

    override fun displayUpperFit() {
        mCompoundViewUpperAppliance.includeFinishStage(true)
    }

    override fun displayLowerFit() {
        mCompoundViewLowerAppliance.includeFinishStage(true)
    }

    /**
     * Lets the presenter check visibility before calling setCompleteMouthVisible, so the diagram
     * is revealed once however many teeth or clasps are added.
     */
    override fun isCompleteMouthVisible(): Boolean = mCompleteMouthCompoundView.visibility == View.VISIBLE

    override fun setCompleteMouthVisible() {
        mCompleteMouthCompoundView.visibility = View.VISIBLE
    }

    /**
     * Upper and lower teeth go to the same mouth view, so the tooth string itself must carry
     * enough to place it on the right arch; clasps below work the same way.
     */
    override fun displayUpperTooth(tooth: String) {
        mCompleteMouthCompoundView.addToothOnView(tooth)
    }

    override fun displayLowerTooth(tooth: String) {
        mCompleteMouthCompoundView.addToothOnView(tooth)
    }

    override fun displayUpperClasp(clasp: String) {
        mCompleteMouthCompoundView.addClaspOnView(clasp)
    }

    override fun displayLowerClasp(clasp: String) {
        mCompleteMouthCompoundView.addClaspOnView(clasp)
    }

    override fun displayUpperTryIn() {
        mCompoundViewUpperAppliance.includeTryIn(true)
    }

    override fun displayLowerTryIn() {
        mCompoundViewLowerAppliance.includeTryIn(true)
    }

    override fun displayUpperReservoirs() {
        mCompoundViewUpperAppliance.includeReservoirs(true)
    }

    override fun displayLowerReservoirs() {
        mCompoundViewLowerAppliance.includeReservoirs(true)
    }

    /**
     * idString is a string resource id resolved here, with the arch label taken from resources;
     * nothing happens while detached. The lower variant differs only in panel and arch label.
     */
    override fun displayUpperApplianceType(idString: Int) {
        context?.run {
            mCompoundViewUpperAppliance.visibility = View.VISIBLE
            mCompoundViewUpperAppliance.setApplianceType(applianceType = getString(idString),
                arch = getString(R.string.upper))
        }
    }

    override fun displayLowerApplianceType(idString: Int) {
        context?.run {
            mCompoundViewLowerAppliance.visibility = View.VISIBLE
            mCompoundViewLowerAppliance.setApplianceType(applianceType = getString(idString),
                arch = getString(R.string.lower))
        }
    }

    override fun displayNote(note: String) {
        // The header is shown together with the note text, so an empty note still reveals the
        // header.
        mTextViewNoteHeader.visibility = View.VISIBLE
        mTextViewNote.text = note
    }

    override fun displayUpperThickness(thickness: String) {
        mCompoundViewUpperAppliance.setThickness(thickness)
    }

    override fun displayLowerThickness(thickness: String) {
        mCompoundViewLowerAppliance.setThickness(thickness)
    }

    override fun displayUpperMouthGuardColor(color: String) {
        mCompoundViewUpperAppliance.setMouthGuardColor(color)
    }

    override fun displayLowerMouthGuardColor(color: String) {
        mCompoundViewLowerAppliance.setMouthGuardColor(color)
    }

    /**
     * Both timestamps go to the timeline view unchanged; their unit and formatting are left to
     * TimeLineView.
     */
    override fun setTimeLineDate(bookingDate: Long, appointmentDate: Long) {
        mTimeLineView.setData(bookingDate, appointmentDate)
    }

    override fun showProgressDialog() {
        mHomeView.showProgressDialog()
    }

    override fun dismissProgressDialog() {
        mHomeView.dismissProgressDialog()
    }

    override fun showFullScreenError() {
        mHomeView.showFullScreenError()
    }

    override fun saveOnClipBoard(label: String, caseId: String) {
        // The analytics event names the current screen with an "in_" prefix and is logged before
        // the host copies the id.
        mEvents.logSimpleEvent("case_id_copied_on_clipboard", "in_" + Screens.currentScreen)
        mHomeView.saveOnClipboard(label, caseId)
    }

    override fun showToastCopiedOnClipboard() {
        // requireActivity throws if the fragment is no longer attached when the toast is
        // requested.
        Toast.makeText(requireActivity(), getString(R.string.message_copied_on_clipboard), Toast.LENGTH_SHORT)
            .apply {
                show()
                setGravity(Gravity.CENTER, 0, 0)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released in onDestroy rather than onDestroyView, so it stays attached
        // while the fragment's view is torn down and rebuilt.
        mPresenter.onDetachView()
    }

    // Not shown on this screen
    override fun displayAcrylicColor(color: String) {}

    override fun displayJobRate(rate: Float) {}

    override fun displayOrderState(state: String) {}

    override fun displayUserName(firstName: String) {}

    override fun displayUserProfilePhoto(profilePhoto: String) {}

    override fun displayUserWorkPlaceName(workPlaceName: String) {}

    companion object {

        /**
         * Shared by newInstance, which writes the id, and getCaseId, which reads it back.
         */
        const val CASE_ID_KEY = "CASE_ID_KEY"

        /**
         * Storing the id in the arguments bundle lets it survive the framework recreating the
         * fragment, which a constructor parameter would not.
         */
        fun newInstance(caseId: String): FullCaseDisplayedFragment = FullCaseDisplayedFragment()
            .apply {
                arguments = Bundle().apply {
                    putString(CASE_ID_KEY, caseId)
                }
            }
    }
}
