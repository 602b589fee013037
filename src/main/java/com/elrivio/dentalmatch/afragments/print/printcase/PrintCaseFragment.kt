/*
 * Builds an on-screen lab docket for one dental case and sends it to Android's print framework.
 * onAttach injects the dependencies, attaches this fragment to the presenter as view, displayer
 * and parent, and requires the host activity to be a HomeContract.View. onCreateView binds every
 * widget and creates both view models. onViewCreated then calls the presenter's onViewLoaded. The
 * remaining overrides are small setters, each of which writes one piece of case or user data into
 * a bound widget. The host activity, held in mHomeView, handles back navigation, the progress
 * dialog and full-screen errors.
 */
package com.elrivio.dentalmatch.afragments.print.printcase

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.otaliastudios.zoom.ZoomLayout
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.IViewDisplayer
import com.elrivio.dentalmatch.afragments.print.PdfDocumentAdapter
import com.elrivio.dentalmatch.bviewmodels.CaseViewModel
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory
import com.elrivio.dentalmatch.bviewmodels.UserViewModel
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.rcompoundviews.CompleteMouthCompoundView
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.ApplianceDisplayPdfCompoundView
import com.elrivio.dentalmatch.utils.App
import com.elrivio.dentalmatch.utils.constants.Screens
import com.elrivio.dentalmatch.utils.interfaces.OnCasesChangeListener
import javax.inject.Inject
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class PrintCaseFragment : Fragment(), PrintCaseContract.View, IViewDisplayer {
    /**
     * Looked up on first read from the fragment's root view, so it can only be read after
     * onCreateView has returned.
     */
    private val mConstraintLayoutParent: ConstraintLayout by lazy { view?.findViewById<ConstraintLayout>(R.id.constraint_layout_parent_print_case) as ConstraintLayout }

    /**
     * Injected in onAttach and used in onCreateView to build both view models, so onAttach must
     * run first.
     */
    @Inject override lateinit var mainViewModelFactory: MainViewModelFactory

    /**
     * Attached in onAttach and detached in onDestroy, so it outlives each view that this fragment
     * creates.
     */
    @Inject
    lateinit var mPresenter: PrintCaseContract.Presenter
    /**
     * The host activity, assigned in onAttach. Back navigation and the progress and error screens
     * are delegated to it.
     */
    private lateinit var mHomeView: HomeContract.View

    @Inject
    lateinit var mAnalytics: FirebaseAnalytics
    private lateinit var mBtnExportLabDocket: MaterialButton
    private lateinit var mTextViewIsPrivate: TextView
    private lateinit var mTextViewNoteHeader: TextView
    private lateinit var mTextViewNote: TextView

    private lateinit var mTextViewPatientName: TextView
    private lateinit var mTextViewPatientLastName: TextView
    private lateinit var mTextViewReturnDate: TextView
    /**
     * Wraps the whole docket. getLabDocketLayout exposes it, and getLayoutCurrentZoom and
     * setLayoutZoom read and change its zoom level.
     */
    private lateinit var mZoomLayoutLabDocket: ZoomLayout
    /**
     * The upper-jaw appliance panel. displayUpperApplianceType makes it visible, and the other
     * displayUpper* setters add options to it.
     */
    private lateinit var mCompoundViewUpperAppliance: ApplianceDisplayPdfCompoundView
    private lateinit var mCompoundViewLowerAppliance: ApplianceDisplayPdfCompoundView
    /**
     * A single mouth diagram: both upper and lower teeth and clasps are drawn here.
     */
    private lateinit var mCompleteMouthCompoundView: CompleteMouthCompoundView
    private lateinit var mTextViewCaseId: TextView
    private lateinit var mTextViewUserName: TextView
    private lateinit var mTextViewUserWorkPlaceName: TextView
    private lateinit var mWorkPlaceNumber: TextView
    private lateinit var mWorkPlaceAddress: TextView
    private lateinit var mPatientGender: ImageView
    private lateinit var mTextViewShade: TextView
    private lateinit var mToolbar: Toolbar
    private lateinit var mCaseViewModel: CaseViewModel
    private lateinit var mUserViewModel: UserViewModel
    /**
     * *********************************************************************************************
     * PRIVATE CONSTANTS
     */
    companion object {
        /**
         * Argument key for the case id, read back in getSpecificCaseId.
         */
        private const val CASE_ID_KEY = "CASE_ID_KEY"
        private const val PREVIOUS_FRAGMENT_NAME = "PREVIOUS_FRAGMENT_NAME"

        /**
         * Stores the case id and the screen name current at creation time in the arguments, which
         * the platform keeps when it recreates the fragment.
         */
        fun newInstance(caseId: String): Fragment = PrintCaseFragment().apply {
            val bundle = Bundle()
            bundle.putString(CASE_ID_KEY, caseId)
            bundle.putString(PREVIOUS_FRAGMENT_NAME, Screens.currentScreen)
            arguments = bundle
        }
    }

    /**
     * *********************************************************************************************
     * LIFE CYCLE METHODS
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as App).component.dentistComponentBuilder().build().inject(this)
        mPresenter.attachView(this)
        mPresenter.attachDisplayer(this)
        // If the host does not implement HomeContract.View, attaching fails with a
        // RuntimeException. Any host therefore has to implement that contract.
        when {
            context is HomeContract.View -> mHomeView = context
            else -> throw RuntimeException(context.toString() + "must be implemented ")
        }
        // Placed after the check, so that mHomeView has been assigned before it is passed on.
        mPresenter.attachParentView(mHomeView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The third argument is false because the fragment manager adds the returned view to the
        // container itself.
        val currentView = inflater.inflate(R.layout.fragments_case_print_configuration, container, false)
        val currentActivity: Activity = activity as Activity
        // Reports the screen name held in Screens.currentScreen to Firebase Analytics whenever the
        // view is built.
        mAnalytics.setCurrentScreen(currentActivity, Screens.currentScreen, null)
        mToolbar = currentView.findViewById(R.id.toolbar_print_pdf)
        mZoomLayoutLabDocket = currentView.findViewById(R.id.zoomLayout)
        mCompleteMouthCompoundView = currentView.findViewById(R.id.completeMouthCompoundView)
        mTextViewCaseId = currentView.findViewById(R.id.textView_case_reference_value)
        mBtnExportLabDocket = currentView.findViewById(R.id.btn_export_lab_docket)
        mWorkPlaceNumber = currentView.findViewById(R.id.textView_surgery_phone_number)
        mPatientGender = currentView.findViewById(R.id.ImageView_patient_gender)
        mTextViewShade = currentView.findViewById(R.id.textView_shade_value)
        mTextViewUserName = currentView.findViewById(R.id.textView_user_name)
        mTextViewUserWorkPlaceName = currentView.findViewById(R.id.textView_surgery_name)
        mWorkPlaceAddress = currentView.findViewById(R.id.textView_surgery_address)
        mTextViewPatientName = currentView.findViewById(R.id.textView_patient_name)
        mTextViewPatientLastName = currentView.findViewById(R.id.textView_patient__last_name)
        mTextViewIsPrivate = currentView.findViewById(R.id.textView_privateOrNhs)
        mTextViewNoteHeader = currentView.findViewById(R.id.textView_noteHeader)
        mTextViewNote = currentView.findViewById(R.id.note_id)
        mTextViewReturnDate = currentView.findViewById(R.id.textView_returnDate)
        mCompoundViewUpperAppliance = currentView.findViewById(R.id.compoundView_upper_appliance)
        mCompoundViewLowerAppliance = currentView.findViewById(R.id.compoundView_lower_appliance)
        // Providers scoped to this fragment return the same view model instances while the
        // fragment stays alive, including across configuration changes.
        mCaseViewModel = ViewModelProviders.of(this, mainViewModelFactory).get(CaseViewModel::class.java)
        mUserViewModel = ViewModelProviders.of(this, mainViewModelFactory).get(UserViewModel::class.java)
        return currentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after every lateinit view field was assigned in onCreateView, so presenter calls
        // into the display setters can reach the widgets.
        mPresenter.onViewLoaded()
    }

    override fun inflateToolbarMenu() {
        mToolbar.inflateMenu(R.menu.menu_print_pdfs)
    }

    override fun setListeners() {
        mBtnExportLabDocket.setOnClickListener { mPresenter.onExtractDocketClick() }
    }

    /**
     * observes user object from the database and sends it to mPresenter
     * so that the userWorkPlace details will be updated
     */
    override fun observerUser() {
        // The observation is bound to this fragment's lifecycle. Null emissions are dropped, so
        // the presenter only receives a user that is present.
        mUserViewModel.userFireBaseInfo.observe(this, Observer { user: User? -> if (user != null) mPresenter.onUpdateUserDetails(user) })
    }

    override fun requestSpecificCase(onCasesChangeListener: OnCasesChangeListener, caseId: String?) {
        // A null case id makes no request at all.
        caseId?.let { mCaseViewModel.requestSpecificCaseUpdates(caseId, onCasesChangeListener) }
    }

    override fun getSpecificCaseId(): String {
        // Calling toString on a nullable String never returns null. If the arguments or the key
        // are missing, the result is the four-letter text "null".
        return arguments?.getString(CASE_ID_KEY).toString()
    }

    /**
     * Returns the zoom container, which holds every docket widget.
     */
    override fun getLabDocketLayout(): View {
        return mZoomLayoutLabDocket
    }

    override fun setToolbarBackNavigationIcon() {
        mToolbar.setNavigationIcon(R.drawable.abc_white_arrow)
    }

    override fun setToolbarBackNavigationClickListener() {
        mToolbar.setNavigationOnClickListener { mHomeView.onBackPressed() }
    }

    override fun setToolBarTitle() {
        mToolbar.title = getString(R.string.title_fragment_preview_pdf)
    }

    override fun getLayoutCurrentZoom(): Float {
        return mZoomLayoutLabDocket.zoom
    }

    override fun setLayoutZoom(zoom: Float) {
        // The second argument, false, applies the zoom at once without animation.
        mZoomLayoutLabDocket.zoomTo(zoom, false)
    }

    /**
     * The presenter is released when the fragment is destroyed, not when its view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDetachView()
    }

    override fun doPrint(path: String, fileName: String) {
        // Does nothing if the fragment is not attached to an activity. The print job reads its
        // document through a PdfDocumentAdapter built from the given path and file name.
        activity?.let { activity: Activity ->
            val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val jobName = this.getString(R.string.job_print_lab_docket_name)
            printManager.print(jobName, PdfDocumentAdapter(path, fileName), null)
        }
    }

    override fun showUkNhsPrivateView() {
        // Only makes the label visible. Its text and colours come from displayOrderPrivate or
        // displayOrderNhs.
        mTextViewIsPrivate.visibility = View.VISIBLE
    }

    override fun displayUserName(firstName: String) {
        mTextViewUserName.text = firstName
    }

    override fun displayUserWorkPlaceName(workPlaceName: String) {
        mTextViewUserWorkPlaceName.text = workPlaceName
    }

    override fun displayWorkPlaceNumber(phoneNumber: String) {
        mWorkPlaceNumber.text = phoneNumber
    }

    override fun displayWorkPlaceAddress(workPlaceAddress: String) {
        mWorkPlaceAddress.text = workPlaceAddress
    }

    override fun getResourceConfig(): Configuration {
        return resources.configuration
    }

    override fun displayPatientName(patientName: String) {
        mTextViewPatientName.text = patientName
    }

    override fun displayPatientLastName(patientLastName: String) {
        mTextViewPatientLastName.text = patientLastName
    }

    override fun displayReturnDate(returnDate: String) {
        mTextViewReturnDate.text = returnDate
    }

    override fun displayNote(note: String) {
        // The note header is shown only once a note arrives, so a case without a note shows
        // neither the header nor the note.
        mTextViewNoteHeader.visibility = View.VISIBLE
        mTextViewNote.text = note
    }

    /**
     * Does nothing: this docket has no creation-date field.
     */
    override fun displayCreationDate(date: String) {
    }

    override fun displayOrderPrivate() {
        // Skipped when the fragment has no context. Otherwise it styles the shared label white on
        // the private accent colour. displayOrderNhs writes to the same label, so whichever runs
        // last wins.
        context?.let { context: Context ->
            mTextViewIsPrivate.textColor = ContextCompat.getColor(context, R.color.colorWhite)
            mTextViewIsPrivate.text = this.resources.getString(R.string.Private)
            mTextViewIsPrivate.backgroundColor = ContextCompat.getColor(context, R.color.PRIVATE_ACCENT)
        }
    }

    override fun displayOrderNhs() {
        context?.let { context: Context ->
            mTextViewIsPrivate.textColor = ContextCompat.getColor(context, R.color.colorWhite)
            mTextViewIsPrivate.text = this.resources.getString(R.string.NHS)
            mTextViewIsPrivate.backgroundColor = ContextCompat.getColor(context, R.color.NHS_BLUE)
        }
    }

    /**
     * idString is a string resource id and is resolved here. The panel receives the resolved text
     * together with the word for the upper jaw.
     */
    override fun displayUpperApplianceType(idString: Int) {
        context?.let { context: Context ->
            mCompoundViewUpperAppliance.visibility = View.VISIBLE
            val type = context.getString(idString)
            val jaw = context.getString(R.string.upper)
            mCompoundViewUpperAppliance.setApplianceType(type, jaw)
        }
    }

    /**
     * Mirrors displayUpperApplianceType for the lower panel, pairing the type with the lower-jaw
     * label.
     */
    override fun displayLowerApplianceType(idString: Int) {
        context?.let { context: Context ->
            mCompoundViewLowerAppliance.visibility = View.VISIBLE
            val type = context.getString(idString)
            val jaw = context.getString(R.string.lower)
            mCompoundViewLowerAppliance.setApplianceType(type, jaw)
        }
    }

    /**
     * Does nothing: the job rate is not printed.
     */
    override fun displayJobRate(rate: Float) {
    }

    /**
     * The value is passed through unchanged to the upper panel.
     */
    override fun displayUpperThickness(thickness: String) {
        mCompoundViewUpperAppliance.setThickness(thickness)
    }

    override fun displayLowerThickness(thickness: String) {
        mCompoundViewLowerAppliance.setThickness(thickness)
    }

    /**
     * Does nothing: acrylic colour is not shown on this docket.
     */
    override fun displayAcrylicColor(color: String) {
    }

    override fun displayUpperMouthGuardColor(color: String) {
        mCompoundViewUpperAppliance.setMouthGuardColor(color)
    }

    override fun displayLowerMouthGuardColor(color: String) {
        mCompoundViewLowerAppliance.setMouthGuardColor(color)
    }

    override fun displayUpperReservoirs() {
        // Only ever passes true. None of these include* setters is called here with false, so an
        // option, once shown, stays shown for the life of the view.
        mCompoundViewUpperAppliance.includeReservoirs(true)
    }

    override fun displayLowerReservoirs() {
        mCompoundViewLowerAppliance.includeReservoirs(true)
    }

    override fun displayUpperTryIn() {
        mCompoundViewUpperAppliance.includeTryIn(true)

    }

    override fun displayLowerTryIn() {
        mCompoundViewLowerAppliance.includeTryIn(true)
    }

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

    /**
     * The "fit" option corresponds to the panel's finish-stage flag.
     */
    override fun displayUpperFit() {
        mCompoundViewUpperAppliance.includeFinishStage(true)
    }

    override fun displayLowerFit() {
        mCompoundViewLowerAppliance.includeFinishStage(true)
    }

    override fun displayUpperTooth(tooth: String) {
        // The upper and lower tooth setters make the same call, so jaw placement depends only on
        // the tooth string.
        mCompleteMouthCompoundView.addToothOnView(tooth)

    }

    override fun displayLowerTooth(tooth: String) {
        mCompleteMouthCompoundView.addToothOnView(tooth)
    }

    override fun displayUpperClasp(clasp: String) {
        // Like the tooth setters, both clasp setters share one call on the mouth diagram.
        mCompleteMouthCompoundView.addClaspOnView(clasp)

    }

    override fun displayLowerClasp(clasp: String) {
        mCompleteMouthCompoundView.addClaspOnView(clasp)
    }

    override fun displayPatientGenderMale() {
        // Male and female are the only two icons set here. If neither setter is called, the image
        // keeps whatever the layout gave it.
        mPatientGender.setImageResource(R.drawable.ic_patient_male)
    }

    override fun displayPatientGenderFemale() {
        mPatientGender.setImageResource(R.drawable.ic_patient_female)
    }

    override fun displayShade(shade: String) {
        mTextViewShade.text = shade
    }

    /**
     * Does nothing: order state is not shown on this docket.
     */
    override fun displayOrderState(state: String) {
    }

    override fun isCompleteMouthVisible(): Boolean {
        // Only VISIBLE counts: INVISIBLE and GONE both return false.
        return mCompleteMouthCompoundView.visibility == View.VISIBLE
    }

    override fun setCompleteMouthVisible() {
        mCompleteMouthCompoundView.visibility = View.VISIBLE
    }

    override fun displayCaseId(caseId: String) {
        mTextViewCaseId.text = caseId
    }

    override fun showProgressDialog() {
        // Delegated to the host activity, which also dismisses the dialog in
        // dismissProgressDialog.
        mHomeView.showProgressDialog()
    }

    override fun dismissProgressDialog() {
        mHomeView.dismissProgressDialog()
    }

    override fun showFullScreenError() {
        // The full-screen error belongs to the host activity, not to this fragment's layout.
        mHomeView.showFullScreenError()
    }

}
