/*
 * Keeps the chosen shade and whether the shade list is open, and drives the view only while one is
 * attached. attachView must come before onViewLoaded, which sets up the list and fills it with the
 * Vita guide. Button clicks then toggle the list, and picks from the chevron menu swap its
 * contents.
 */
package com.elrivio.dentalmatch.rcompoundviews.choose_shade

/**
 * Starts with the Vita guide listed and the list closed. Picking a tooth stores its shade and
 * closes the list.
 */
class ChooseShadePresenter : ChooseShadeContract.Presenter {

    private var mView: ChooseShadeContract.View? = null
    private var mShade: String? = null
    private var mIsShadeGuideShowing = false

    override fun attachView(view: ChooseShadeContract.View) {
        mView = view
    }

    override fun onDetachView() {
        mView = null
    }

    override fun onViewLoaded(any: Any?) {
        mView?.let {
            it.initRecyclerViewLayoutManager()
            it.initAdapter()
            it.setClickListeners()
            it.setOnChevronPopUpMenu()
            it.populateScrollViewShadesData(it.getShadeGuideVitaArray(), it.getTitleShadeGuideVita())
            it.hideShadeGuide()
        }
        // Reset even with no view attached, so the next button click opens the list.
        mIsShadeGuideShowing = false
        showInfoOrGreenTick()
    }

    override fun onBtnChooseShadeClick() {
        mView?.onMotion()
        if (mIsShadeGuideShowing) {
            mView?.hideShadeGuide()
        } else {
            mView?.showShadeGuide()
        }
        // Flipped after the view call, so the first click after loading shows the list and the
        // second hides it.
        mIsShadeGuideShowing = !mIsShadeGuideShowing
        showInfoOrGreenTick()
    }

    override fun onChevronClick() {
        mView?.showPopUpShadeGuides()
    }

    override fun onItemShadeGuideSelected(titleShadeGuide: String) {
        mView?.let {
            // The title is matched by equality against the view's titles. No match returns from
            // the whole method before onMotion, leaving the list and the flag unchanged.
            val shades = when (titleShadeGuide) {
                it.getTitleShadeGuideVita() -> it.getShadeGuideVitaArray()
                it.getTitleShadeGuideIvoclar() -> it.getShadeGuideIvoclarArray()
                it.getTitleShadeGuideEnigmaLife() -> it.getShadeGuideEnigmaLifeArray()
                else -> return
            }
            it.onMotion()
            it.populateScrollViewShadesData(shades, titleShadeGuide)
            // A newly picked guide is shown at once so its shades can be chosen.
            it.showShadeGuide()
            mIsShadeGuideShowing = true
        }
    }

    override fun getShade(): String? = mShade

    override fun setChosenShade(shade: String) {
        mShade = shade
    }

    override fun showInfoOrGreenTick() {
        // isNullOrBlank treats a whitespace-only shade as not chosen.
        if (mShade.isNullOrBlank()) {
            mView?.showInfo()
            mView?.setAnimationOnRedInfo()
        } else {
            mView?.setGreenTick()
        }
    }
}
