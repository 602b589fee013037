/*
 * A ConstraintLayout with an upper and a lower button that passes every interaction to an injected
 * presenter. The presenter calls back into the view to open the type menu for an arch and to swap
 * button icons. Chosen strategies reach outside code through OnChooseIApplianceListener.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.PopupMenu

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.IAppliance
import com.elrivio.dentalmatch.utils.App

import javax.inject.Inject

class ApplianceChooserView(context: Context?, attributeSet: AttributeSet?) : ConstraintLayout(context,attributeSet),
    ApplianceChooserContract.View {

    @Inject lateinit var mPresenter: ApplianceChooserContract.Presenter

    // Looked up lazily, the buttons only exist after the layout is inflated
    private val mBtnUpper by lazy { findViewById<MaterialButton>(R.id.button_upper) }
    private val mBtnLower by lazy { findViewById<MaterialButton>(R.id.button_lower) }

    /**
     * The order matters. Injection fills the lateinit presenter, inflation creates the buttons,
     * and only then can attachView and the listener wiring run. The cast throws if context is null
     * or its application is not App.
     */
    init {
        (context?.applicationContext as App).component.dentistComponentBuilder().build().inject(this)
        View.inflate(context, R.layout.compound_view_choose_appliance_type, this)
        mPresenter.attachView(this)
        setListeners()
    }

    private fun setListeners() {
        mBtnUpper.setOnClickListener(mPresenter)
        mBtnLower.setOnClickListener(mPresenter)
    }

    /**
     * The menu's item ids are the ones the presenter maps to type strings. The arch is captured so
     * the pick is reported for the button that opened the menu.
     */
    override fun showPopUpMenu(v: View,arch:String) {
        val popupMenu = PopupMenu(context, v)
        popupMenu.menuInflater.inflate(R.menu.pop_up_menu_choose_appliance, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener { item ->
            mPresenter.onItemApplianceTypeClick(item.itemId,arch)
            // Returning true marks the menu click as handled.
            true
        }

        popupMenu.show()
    }

    override fun getStringRes(stringIntId: Int): String {
        return context.getString(stringIntId)
    }

    override fun setUpperButtonIcon(icon: Int) {
        mBtnUpper.setIcon(context.getDrawable(icon))
    }

    override fun setLowerButtonIcon(icon: Int) {
        mBtnLower.setIcon(context.getDrawable(icon))
    }

    /**
     * Receives either a stored appliance or a new strategy for the arch, as chosen by the
     * presenter.
     */
    interface OnChooseIApplianceListener {
        fun returnSelectedAppliance(iAppliance: IAppliance)
    }
}
