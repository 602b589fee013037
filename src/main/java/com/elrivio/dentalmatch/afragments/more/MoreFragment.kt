/*
 * Shows the "more" menu screen with sign-out, about and feedback items, acting as the passive view
 * in MoreContract. On attach it injects its presenter and hands it both this view and the host
 * activity's presenter. The presenter then drives setup: initView runs in onCreate, and
 * initListeners runs once the layout exists. Click listeners only forward to the presenter, which
 * calls back into the dialog and navigation methods here. Progress, error and bottom-navigation
 * requests are passed through to the host activity, and the presenter's view reference is cleared
 * in onDetach.
 */
package com.elrivio.dentalmatch.afragments.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.afragments.sendfeedback.SendFeedbackFragment
import com.elrivio.dentalmatch.rcompoundviews.ItemMoreMenu
import com.elrivio.dentalmatch.utils.App
import javax.inject.Inject
import org.jetbrains.anko.alert

class MoreFragment: Fragment(), MoreContract.View {
    companion object {
        /**
         * The arguments Bundle is empty, so the fragment takes no parameters.
         */
        fun newInstance(): MoreFragment {
            return MoreFragment().apply {
                arguments = Bundle()
            }
        }
    }

    @Inject
    lateinit var mPresenter : MoreContract.Presenter
    private var mParentPresenter: HomeContract.Presenter? = null
    private var mHomeView: HomeContract.View? = null
    private lateinit var mItemSignOut: ItemMoreMenu
    private lateinit var mItemAbout: ItemMoreMenu
    private lateinit var mItemSendFeedBack: ItemMoreMenu

    /**
     * Injection and attachView must happen here, before onCreate, because onCreate calls
     * mPresenter.initView, which already uses the view. The cast to HomeActivityDentistMode means
     * hosting this fragment in any other activity throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as App).component.dentistComponentBuilder().build().inject(this)
        mPresenter.attachView(this)
        val homeActivity = (context as HomeActivityDentistMode)
        mHomeView = homeActivity
        mParentPresenter = homeActivity.mPresenter
        mPresenter.attachParentPresenter(mParentPresenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.initView()
    }

    /**
     * The three lateinit menu items are assigned only here, so initListeners must not run before
     * this method.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_more, container, false)
        mItemSignOut = view.findViewById(R.id.item_sign_out)
        mItemAbout = view.findViewById(R.id.item_about)
        mItemSendFeedBack = view.findViewById(R.id.item_give_us_feedback)
        return view
    }
    override fun showAlertDialogAbout(textAbout: String) {
        // The dialog is titled with the app name and has a single button that just closes it.
        requireActivity().alert(textAbout, getString(R.string.app_name)){
            positiveButton(getString(R.string.ok)){}
        }.show()
    }

    override fun showAlertDialogSignOut() {
        // Only the positive button triggers mPresenter.onSignOut; cancel closes the dialog without
        // side effects.
        requireActivity().alert(getString(R.string.are_you_sure_to_log_out),getString(R.string.sign_out)){
           positiveButton(getString(R.string.yes)){
               mPresenter.onSignOut()
           }
            neutralPressed(getString(R.string.cancel)){}
        }.show()
    }

    /**
     * The presenter's onViewLoaded leads to initListeners, which is safe at this point because
     * onCreateView has already bound the menu items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.onViewLoaded()
    }

    override fun getStringRes(idResource: Int): String? {
        // Returns null when the fragment is not attached to a context.
        return context?.getString(idResource)
    }

    override fun setBottomNavigationViewVisibility(visibility: Int) {
        // This delegation and the progress and error ones below do nothing if mHomeView is null.
        mHomeView?.setBottomNavigationViewVisibility(visibility)
    }

    override fun initListeners() {
        mItemSignOut.setOnClickListener { mPresenter.onSignOutBtnClick() }
        mItemAbout.setOnClickListener { mPresenter.onAboutBtnClick() }
        mItemSendFeedBack.setOnClickListener { mPresenter.onSendFeedbackBtnClick() }
    }

    override fun showFeedbackFragment() {
        // Passes the feedback screen to the host's back-stack method under the tag "FEEDBACK".
        mHomeView?.addFragmentInFrameLayoutToBackStack(SendFeedbackFragment.newInstance(),"FEEDBACK")
    }

    override fun showProgressDialog() {
        mHomeView?.showProgressDialog()
    }

    override fun dismissProgressDialog() {
        mHomeView?.dismissProgressDialog()
    }

    override fun showFullScreenError() {
        mHomeView?.showFullScreenError()
    }

    override fun onActivityBackPressedCallBack() {

    }

    override fun onDetach() {
        // The presenter's view is cleared before super.onDetach, so later null-safe presenter
        // calls no longer reach this fragment.
        mPresenter.onDetachView()
        super.onDetach()
    }
}
