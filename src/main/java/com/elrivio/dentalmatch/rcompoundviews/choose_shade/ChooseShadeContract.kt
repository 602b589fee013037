package com.elrivio.dentalmatch.rcompoundviews.choose_shade

import com.elrivio.dentalmatch.mvp.IBasePresenter

/**
 * Contract between the shade chooser view and its presenter. The presenter keeps the chosen shade
 * and decides which shade guide is listed and when the list shows.
 */
interface ChooseShadeContract {

    interface View {
        fun onMotion()
        fun initRecyclerViewLayoutManager()
        fun initAdapter()
        fun setClickListeners()
        fun setAnimationOnRedInfo()
        fun showInfo()
        fun setGreenTick()
        fun getShadeGuideEnigmaLifeArray(): Array<String>
        fun getShadeGuideIvoclarArray(): Array<String>
        fun getShadeGuideVitaArray(): Array<String>
        fun getTitleShadeGuideEnigmaLife(): String
        fun getTitleShadeGuideIvoclar(): String
        fun getTitleShadeGuideVita(): String
        fun setOnChevronPopUpMenu()
        fun showPopUpShadeGuides()
        fun getTextSelectedTextFromTextView(): String
        fun showShadeGuide()
        fun hideShadeGuide()
        fun callOnClickFromThePresenter()
        fun setTextOnButton(shade: String?)
        fun setChosenShadeAndNotifyDataChange(shade: String)
        fun populateScrollViewShadesData(arrayShades: Array<String>, titleShadeGuide: String)
    }

    interface Presenter : IBasePresenter<View> {
        /**
         * Opens the shade list when it is closed and closes it when it is open.
         */
        fun onBtnChooseShadeClick()
        fun onChevronClick()
        /**
         * The title is one of the view's shade guide titles; any other title changes nothing.
         */
        fun onItemShadeGuideSelected(titleShadeGuide: String)
        /**
         * Null until a shade is chosen.
         */
        fun getShade(): String?
        fun setChosenShade(shade: String)
        /**
         * Shows the blinking info sign while no shade is chosen, and the green tick after.
         */
        fun showInfoOrGreenTick()
    }
}
