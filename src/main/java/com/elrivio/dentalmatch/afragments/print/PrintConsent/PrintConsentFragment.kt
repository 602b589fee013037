/*
 * Shows a print preview of one case's consent or lab docket and sends a PDF of it to the Android
 * print framework. The fragment is a passive view. onAttach injects its dependencies and registers
 * itself with the presenter as view, displayer and parent. onViewLoaded then lets the presenter
 * call back into the toolbar, listener, observer and display methods. Case and user data come from
 * CaseViewModel and UserViewModel, go to the presenter, and return as calls to the display setters
 * that fill the layout. Printing, back navigation, progress and error UI are handed to the system
 * print service or to the host activity.
 */
package com.elrivio.dentalmatch.afragments.print.PrintConsent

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

import androidx.annotation.StringRes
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

/**
 * Fields are lateinit, so every display setter may only run after onCreateView has bound the views
 * and onAttach has injected the presenter.
 */
class PrintConsentFragment : Fragment(), PrintConsentContract.View, IViewDisplayer {

    companion object {
        private const val CASE_ID_KEY = "CASE_ID_KEY"
        private const val PREVIOUS_FRAGMENT_NAME = "PREVIOUS_FRAGMENT_NAME"

        /**
         * Builds the fragment with the case id and the name of the screen that is current when
         * this is called. That screen is therefore the one shown before this fragment replaces it.
         */
        fun newInstance(caseId: String): Fragment {
            val fragPrintConsent = PrintConsentFragment()

            val args = Bundle()
            args.putString(CASE_ID_KEY, caseId)
            args.putString(PREVIOUS_FRAGMENT_NAME, Screens.getCurrentScreen())
            fragPrintConsent.arguments = args

            return fragPrintConsent
        }
    }

    private lateinit var mCaseViewModel: CaseViewModel
    private lateinit var mUserViewModel: UserViewModel

    private lateinit var mToolbar: Toolbar

    // Containers
    private val mConstraintLayoutParent by lazy {
        // Resolved lazily against the fragment's view and cached on first use. The cast throws if
        // this is read while view is null, and later view instances keep the first lookup.
        view?.findViewById<ConstraintLayout>(R.id.constraint_layout_parent_print_case) as ConstraintLayout
    }

    /**
     * Required by an implemented interface and filled by the injection in onAttach. onCreateView
     * uses it to build both view models.
     */
    @Inject
    override lateinit var mainViewModelFactory: MainViewModelFactory

    @Inject
    lateinit var mPresenter: PrintConsentContract.Presenter

    @Inject
    lateinit var mAnalytics: FirebaseAnalytics

    // VIEWS

    private lateinit var mZoomLayoutLabDocket: ZoomLayout
    private lateinit var mCompleteMouthCompoundView: CompleteMouthCompoundView
    private lateinit var mCompoundViewUpperAppliance: ApplianceDisplayPdfCompoundView
    private lateinit var mCompoundViewLowerAppliance: ApplianceDisplayPdfCompoundView

    private lateinit var mPatientGender: ImageView

    private lateinit var mTextViewUserName: TextView
    private lateinit var mTextViewUserWorkPlaceName: TextView
    private lateinit var mWorkPlaceNumber: TextView
    private lateinit var mWorkPlaceAddress: TextView
    private lateinit var mTextViewShade: TextView
    private lateinit var mTextViewPatientName: TextView
    private lateinit var mTextViewPatientLastName: TextView
    private lateinit var mTextViewReturnDate: TextView
    private lateinit var mTextViewNoteHeader: TextView
    private lateinit var mTextViewNote: TextView
    private lateinit var mTextViewIsPrivate: TextView
    private lateinit var mTextViewCaseId: TextView

    //BUTTONS

    private lateinit var mBtnExportConsentForm: MaterialButton

    //Listener
    private lateinit var mHomeView: HomeContract.View

    /**
     * The order matters. Injection must run first because mPresenter and mAnalytics are lateinit
     * fields it assigns, and the presenter must get its view before onViewCreated calls
     * onViewLoaded. A host that does not implement HomeContract.View makes attachment fail with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as App).getComponent().dentistComponentBuilder().build().inject(this)
        mPresenter.attachView(this)
        mPresenter.attachDisplayer(this)
        if (context is HomeContract.View) {
            mHomeView = context
            mPresenter.attachParentView(mHomeView)
        } else {
            throw RuntimeException("$context" + "must be implemented ")

        }

    }

    /**
     * Binds every view field and creates the view models before returning. onViewCreated then lets
     * the presenter drive setup, which calls the setters that depend on these fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: View = inflater.inflate(R.layout.fragments_consent_print_configuration,
                container, false)

        // The cast is safe here only because onCreateView runs while the fragment is attached to
        // an activity. mAnalytics is available because onAttach already injected it.
        mAnalytics.setCurrentScreen(activity as Activity, Screens.getCurrentScreen(), null)

        mToolbar = rootView.findViewById(R.id.toolbar_print_pdf)
        mZoomLayoutLabDocket = rootView.findViewById(R.id.zoomLayout)
        mCompleteMouthCompoundView = rootView.findViewById(R.id.completeMouthCompoundView)
        mTextViewCaseId = rootView.findViewById(R.id.textView_case_reference_value)

        mWorkPlaceNumber = rootView.findViewById(R.id.textView_surgery_phone_number)
        mPatientGender = rootView.findViewById(R.id.ImageView_patient_gender)
        mTextViewShade = rootView.findViewById(R.id.textView_shade_value)

        // Buttons

        mBtnExportConsentForm = rootView.findViewById(R.id.btn_export_consent_form)

        // TEXT VIEWS

        mTextViewUserName = rootView.findViewById(R.id.textView_user_name)
        mTextViewUserWorkPlaceName = rootView.findViewById(R.id.textView_surgery_name)
        mWorkPlaceAddress = rootView.findViewById(R.id.textView_surgery_address)
        mTextViewPatientName = rootView.findViewById(R.id.textView_patient_name)
        mTextViewPatientLastName = rootView.findViewById(R.id.textView_patient__last_name)
        mTextViewIsPrivate = rootView.findViewById(R.id.textView_privateOrNhs)
        mTextViewNoteHeader = rootView.findViewById(R.id.textView_noteHeader)
        mTextViewNote = rootView.findViewById(R.id.note_id)
        mTextViewReturnDate = rootView.findViewById(R.id.textView_returnDate)

        // COMPOUNDS VIEWS
        mCompoundViewUpperAppliance = rootView.findViewById(R.id.compoundView_upper_appliance)
        mCompoundViewLowerAppliance = rootView.findViewById(R.id.compoundView_lower_appliance)

        // ViewModels

        mCaseViewModel = ViewModelProviders.of(
                this,
                mainViewModelFactory
        )
                .get(CaseViewModel::class.java)

        mUserViewModel = ViewModelProviders.of(
                this,
                mainViewModelFactory
        )
                .get(UserViewModel::class.java)


        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after all views are bound, so the presenter can call any display or setup method
        // from here.
        mPresenter.onViewLoaded()

    }

    override fun inflateToolbarMenu() {
        mToolbar.inflateMenu(R.menu.menu_print_pdfs)
    }

    override fun setListeners() {
        // Only forwards the click. Building the file and calling doPrint are left to the
        // presenter.
        mBtnExportConsentForm.setOnClickListener { mPresenter.onExtractDocketClick() }
    }

    override fun getLayoutCurrentZoom(): Float {
        return mZoomLayoutLabDocket.zoom
    }

    override fun setLayoutZoom(zoom: Float) {
        // The second argument false applies the zoom immediately rather than animating it.
        mZoomLayoutLabDocket.zoomTo(zoom, false)
    }

    /**
     * Observes for the fragment's own lifecycle. Null emissions are dropped, so the presenter only
     * ever receives a non-null User.
     */
    override fun observerUser() {
        mUserViewModel.userFireBaseInfo.observe(this, Observer<User> {
            if (it != null) {
                mPresenter.onUpdateUserDetails(it)
            }
        })
    }

    /**
     * A null caseId makes this a no-op: no request is made and the listener is never called.
     */
    override fun requestSpecificCase(onCasesChangeListener: OnCasesChangeListener, caseId: String?) {
        if (caseId != null) {
            mCaseViewModel
                    .requestSpecificCaseUpdates(caseId, onCasesChangeListener)
        }
    }

    /**
     * Kotlin's toString on a null String gives the text "null". When the argument is missing, this
     * returns "null" rather than null.
     */
    override val specificCaseId: String get() {
        return arguments?.getString(CASE_ID_KEY).toString()
    }

    /**
     * Exposes the zoomable docket container as the view the presenter works with.
     */
    override val labDocketLayout: View get() {
        return mZoomLayoutLabDocket
    }

    override fun setToolbarBackNavigationIcon() {
        mToolbar.setNavigationIcon(R.drawable.abc_white_arrow)
    }

    override fun setToolbarBackNavigationClickListener() {
        // Back navigation is delegated to the host activity captured in onAttach.
        mToolbar.setNavigationOnClickListener { mHomeView.onBackPressed() }
    }

    override fun setToolBarTitle() {
        mToolbar.title = getString(R.string.title_fragment_preview_pdf)
    }

    /**
     * The presenter stays attached until the fragment itself is destroyed, not just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDetachView()
    }

    /**
     * Does nothing when the fragment is detached. Passing null attributes lets the print framework
     * use its default print settings, and PdfDocumentAdapter supplies the file at path under
     * fileName.
     */
    override fun doPrint(path: String, fileName: String) {
        activity?.apply {
            // Get a PrintManager instance
            (getSystemService(Context.PRINT_SERVICE) as PrintManager).let {
                val jobName = this@PrintConsentFragment.getString(R.string.job_print_consent_name)

                // Get a print adapter instance
                val printAdapter = PdfDocumentAdapter(path, fileName)

                // Create a print job with name and adapter instance
                it.print(
                        jobName,
                        printAdapter,
                        null
                )
            }
        }
    }

    /**
     * Only makes the label visible. Its text and colours come from displayOrderPrivate or
     * displayOrderNhs.
     */
    override fun showUkNhsPrivateView() {

        mTextViewIsPrivate.visibility = View.VISIBLE
    }


    override fun displayUserName(formattedName: String) {
        mTextViewUserName.text = formattedName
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

    /**
     * The note header stays hidden unless a note is displayed, so an absent note leaves no empty
     * heading.
     */
    override fun displayNote(note: String) {
        mTextViewNoteHeader.visibility = View.VISIBLE
        mTextViewNote.text = note
    }

    /**
     * Inside apply, getString, resources and ContextCompat calls use the fragment's context. A
     * detached fragment leaves the label unchanged. textColor and backgroundColor are Anko
     * property setters.
     */
    override fun displayOrderPrivate() {
        context?.apply {
            mTextViewIsPrivate.textColor = ContextCompat.getColor(
                    this,
                    R.color.colorWhite
            )

            mTextViewIsPrivate.text = resources.getString(
                    R.string.Private
            )

            mTextViewIsPrivate.backgroundColor = ContextCompat.getColor(
                    this,
                    R.color.PRIVATE_ACCENT
            )

        }
    }

    /**
     * Same styling path as displayOrderPrivate, differing only in the label text and the
     * background colour.
     */
    override fun displayOrderNhs() {
        context?.apply {
            mTextViewIsPrivate.textColor = ContextCompat.getColor(
                    this,
                    R.color.colorWhite
            )

            mTextViewIsPrivate.text = resources.getString(
                    R.string.NHS
            )

            mTextViewIsPrivate.backgroundColor = ContextCompat.getColor(
                    this,
                    R.color.NHS_BLUE
            )
        }
    }

    /**
     * The appliance panel becomes visible and is labelled together, and only while a context is
     * available. The second string names the arch as upper.
     */
    override fun displayUpperApplianceType(@StringRes idString: Int) {
        context?.apply {
            mCompoundViewUpperAppliance.visibility = View.VISIBLE

            mCompoundViewUpperAppliance.setApplianceType(
                    getString(idString),
                    getString(R.string.upper)
            )
        }

    }

    /**
     * Mirror of displayUpperApplianceType for the lower panel, labelled with the lower arch
     * string.
     */
    override fun displayLowerApplianceType(@StringRes idString: Int) {
        context?.apply {
            mCompoundViewLowerAppliance.visibility = View.VISIBLE

            mCompoundViewLowerAppliance.setApplianceType(
                    getString(idString),
                    getString(R.string.lower)
            )
        }
    }

    /**
     * Only sets the value. Visibility of the panel is controlled by displayUpperApplianceType.
     */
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
     * Extras are only ever switched on here, never cleared, so a reused view keeps earlier flags.
     */
    override fun displayUpperReservoirs() {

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
     * Fit is shown through the finish stage flag of the appliance panel.
     */
    override fun displayUpperFit() {

        mCompoundViewUpperAppliance.includeFinishStage(true)
    }

    override fun displayLowerFit() {

        mCompoundViewLowerAppliance.includeFinishStage(true)
    }

    /**
     * Upper and lower teeth go to the same mouth view method, so the tooth string alone must
     * identify its position.
     */
    override fun displayUpperTooth(tooth: String) {

        mCompleteMouthCompoundView.addToothOnView(tooth)
    }

    override fun displayLowerTooth(tooth: String) {

        mCompleteMouthCompoundView.addToothOnView(tooth)

    }

    /**
     * As with teeth, upper and lower clasps share one call and are told apart only by the clasp
     * string.
     */
    override fun displayUpperClasp(clasp: String) {

        mCompleteMouthCompoundView.addClaspOnView(clasp)

    }

    override fun displayLowerClasp(clasp: String) {

        mCompleteMouthCompoundView.addClaspOnView(clasp)
    }

    /**
     * Only male and female have icons. If neither method is called, the ImageView keeps whatever
     * the layout set.
     */
    override fun displayPatientGenderMale() {

        mPatientGender.setImageResource(R.drawable.ic_patient_male)
    }

    override fun displayPatientGenderFemale() {

        mPatientGender.setImageResource(R.drawable.ic_patient_female)
    }

    override fun displayShade(shade: String) {
        mTextViewShade.text = shade
    }

    override fun displayAcrylicColor(color: String) {
    }

    /**
     * View.VISIBLE has the value 0, so this is true only when the mouth view is visible. INVISIBLE
     * (4) and GONE (8) both give false.
     */
    override fun isCompleteMouthVisible(): Boolean {
        return mCompleteMouthCompoundView.visibility == 0
    }


    /**
     * Lets the presenter reveal the mouth diagram, typically after checking
     * isCompleteMouthVisible.
     */
    override fun setCompleteMouthVisible() {

        mCompleteMouthCompoundView.visibility = View.VISIBLE
    }

    override fun displayCaseId(caseId: String) {
        mTextViewCaseId.text = caseId
    }

    override fun displayCreationDate(date: String) {
    }

    override fun displayOrderState(state: String) {
    }

    override fun displayJobRate(rate: Float) {
    }

    /**
     * Progress and error UI belong to the host activity, so these calls require onAttach to have
     * set mHomeView.
     */
    override fun showProgressDialog() {
        mHomeView.showProgressDialog()
    }

    override fun dismissProgressDialog() {
        mHomeView.dismissProgressDialog()
    }

    override fun showFullScreenError() {
        mHomeView.showFullScreenError()
    }
}
