package com.elrivio.dentalmatch.rcompoundviews.doubleside

/**
 * Declares what a two-sided toggle view provides: highlighting each side, wiring the click
 * handlers, reporting the chosen side, and the selection flag and listener it keeps.
 */
interface IDoubleSideButton {

    fun selectLeftBtn()
    fun unSelectLeftBtn()
    fun selectRightBtn()
    fun unSelectRightBtn()
    fun setLeftTextListener()
    fun setRightTextListener()
    fun onFinishInflate()
    fun isNhsSelected(): Boolean
    fun setOnDoubleSideClickListener(listener: OnDoubleSideClickListener)

    var mLeftIsSelected: Boolean?
    var mOnDoubleSideListener: OnDoubleSideClickListener?

}
