package com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps

import androidx.constraintlayout.widget.ConstraintLayout
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.rcompoundviews.doubleside.OnDoubleSideClickListener

/**
 * Contract between the teeth and clasps chooser view and its presenter.
 */

interface ChooseTeethOrClaspsContract {

    /**
     * Besides the abstract calls, implementations inherit the list-splitting and comma-postfix
     * helpers below.
     */
    interface Presenter : IBasePresenter<View> {

        /**
         * Populate teeth and clasps on this layout.
         */
        fun populateData(dataAppliance: Appliance, layout: ConstraintLayout)

        /**
         * Set the current teeth to the inflated View and update the model. Also highlights the
         * current view.
         */
        fun setTeethOnClickListeners(layout: ConstraintLayout)

        /**
         * Set the current clasps to the inflated View and update the model. Also highlights the
         * current view.
         */
        fun setClaspsOnClickListeners(layout: ConstraintLayout)

        /**
         * On clear a view update the presenter's getter and setter. And also the view.
         */
        fun onClearViews(layoutChildCount: Int)

        /**
         * Splits string with "," separator into array list, removes
         * any extra spaces and ignores starting and ending "," characters.
         */
        fun splitTeethOrClaspsIntoArrayList(teethOrClasps: String): ArrayList<String> {
            // Example: " LL1, ,lr2," gives ["ll1", "lr2"]. Blank pieces are dropped and every
            // entry is lowercased, so mixed-case input still yields lowercase codes.
            val list = ArrayList<String>()
            for (s in teethOrClasps.split(",")) {
                val text = s.trim()
                val textLowercase = text.lowercase()

                //Skip empty entries.
                if (text.isNotEmpty()) {
                    list.add(textLowercase)
                }

            }
            return list
        }

        /**
         * Appends "," only when the text has no comma anywhere: "ll1" becomes "ll1," while "ll1,"
         * and "a,b" come back unchanged.
         */
        fun addComaPostfixToText(text: String): String {
            val builder = StringBuilder()
            builder.append(text)
            if (!builder.contains(",")) builder.append(",")
            return builder.toString()
        }

        /**
         * Highlights the tooth as an incisor or a non-incisor.
         */

        fun selectIncisorOrNonIncisor(textViewTooth : android.view.View){}

        /**
         * Default no-op. Unlike the select counterpart, it accepts a null view.
         */
        fun unSelectIncisorOrNonIncisor(textViewTooth : android.view.View?){}
    }

    interface View {
        fun onTeethClaspsDataChange(teethClasps: TeethClasps)
        fun selectIncisor(textView: android.view.View)
        fun unSelectIncisor(textView: android.view.View)
        fun selectNonIncisor(textView: android.view.View)
        fun unSelectNonIncisor(textView: android.view.View)

        fun onClearView()
        /**
         * The position is a child index in the layout, and isSelected reports the state to show.
         */
        fun clearTextViewOnIncisorOrNonIncisor(position: Int, isSelected: Boolean)

        fun setOnDoubleSideBtnListener()
        fun blinkBtnLeftSide()
        fun hideTeeth()
        fun showTeeth()

        /**
         * Its children are the tooth and clasp views, whose tags hold the codes used for matching.
         */
        fun getLayout(): ConstraintLayout

        fun setOnDoubleSideClickListener(l : OnDoubleSideClickListener)
    }

}
