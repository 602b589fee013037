/*
 * Hosts the feedback screen, where a card toggles Instabug's shake-to-report feature. It gets its
 * dependencies by injection and forwards progress, error and navigation calls to the host
 * activity. The presenter drives the screen; the SettingsViewModel supplies and stores the
 * Settings. Calls run in this order: attach the presenter, call initView, bind views, observe
 * settings, then call onViewLoaded, which sets up the listeners and asks for a settings refresh.
 */
package com.elrivio.dentalmatch.afragments.sendfeedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory
import com.elrivio.dentalmatch.bviewmodels.SettingsViewModel
import com.elrivio.dentalmatch.dmodels.Settings
import com.elrivio.dentalmatch.utils.App

import javax.inject.Inject

class SendFeedbackFragment : androidx.fragment.app.Fragment(), SendFeedBackContract.View {

    /**
     * Set by inject() in onAttach; reading it before then throws, because it is lateinit.
     */
    @Inject
    lateinit var mPresenter: SendFeedBackContract.Presenter
    private lateinit var mCardViewToggleInstabug: CardView
    private lateinit var mToolbar: Toolbar
    private lateinit var mImageViewShake: ImageView
    /**
     * The host activity, cast in onAttach. While it is null, the methods that forward to it do
     * nothing.
     */
    private var mHomeView: HomeContract.View? = null
    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory
    /**
     * Assigned in onViewCreated, so requestSettingsUpdates and
     * delegateToSettingsViewModelCreateUserSettings only work after that callback.
     */
    private lateinit var mSettingsViewModel: SettingsViewModel

    companion object {
        fun newInstance(): Fragment {
             return SendFeedbackFragment()
        }
    }

    /**
     * Injection comes first because attachView below needs the injected presenter.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as App).component.dentistComponentBuilder().build().inject(this)
        super.onAttach(context)
        mPresenter.attachView(this)
        // The host activity must implement HomeContract.View; otherwise this cast throws
        // ClassCastException.
        mHomeView = context as HomeContract.View
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        val view = inflater.inflate(R.layout.fragment_feedback, container, false)
        if (view != null) {
            // initView runs before the views below are bound. It is safe here because it only
            // records the screen name and hides the host's bottom navigation, using mHomeView set
            // in onAttach.
            mPresenter.initView()
            mCardViewToggleInstabug = view.findViewById(R.id.card_View_instabug)
            mToolbar = view.findViewById(R.id.toolbar_layout)
            mImageViewShake = view.findViewById(R.id.imagview_shake)
        }
        return view
    }

    /**
     * The observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed. It
     * is registered before onViewLoaded requests a refresh, so that refresh is not missed.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Get ViewModels
        mSettingsViewModel = ViewModelProviders.of(this, mainViewModelFactory).get(SettingsViewModel::class.java)
        // Observe data on mSettingsViewModel
        mSettingsViewModel.getSettings().observe(viewLifecycleOwner, Observer { settings -> mPresenter.onUpdateSettings(settings) })
        // Mark that we are done with configurations and start binding elements
        mPresenter.onViewLoaded()
    }

    override fun setBottomNavigationViewVisibility(visibility: Int) {
        mHomeView?.setBottomNavigationViewVisibility(visibility)
    }

    override fun showInstabugChecked() {
        // The label text becomes null if the fragment has no context at this moment.
        mCardViewToggleInstabug.findViewById<RadioButton>(R.id.radioButton_enable_shake).isChecked = true
        val textView = mCardViewToggleInstabug.findViewById<TextView>(R.id.textView_enabled_disabled)
        textView.text = context?.getString(R.string.enabled)
    }

    override fun showInstabugUnchecked() {
        mCardViewToggleInstabug.findViewById<RadioButton>(R.id.radioButton_enable_shake).isChecked = false
        val textView = mCardViewToggleInstabug.findViewById<TextView>(R.id.textView_enabled_disabled)
        textView.text = context?.getString(R.string.disabled)
    }

    override fun animateShakeImage() {
        val shakeAnimation = AnimationUtils.loadAnimation(this@SendFeedbackFragment.context, R.anim.shake)
        mImageViewShake.startAnimation(shakeAnimation)
    }

    override fun delegateToSettingsViewModelCreateUserSettings(newUserSettings: Settings) {
        // The presenter passes the same Settings object it last received, with isInstabugEnabled
        // changed to the new Instabug state.
        mSettingsViewModel.updateSettings(newUserSettings)
    }

    override fun initListeners() {
        // Tapping anywhere on the card toggles Instabug. The presenter ignores the tap until the
        // first Settings value has arrived.
        mCardViewToggleInstabug.setOnClickListener {
            mPresenter.onInstabugEnableClick()
        }
        mToolbar.setNavigationOnClickListener {
            mHomeView?.onBackPressed()
        }
    }

    override fun requestSettingsUpdates() {
        mSettingsViewModel.requestSettingsUpdates()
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
}
