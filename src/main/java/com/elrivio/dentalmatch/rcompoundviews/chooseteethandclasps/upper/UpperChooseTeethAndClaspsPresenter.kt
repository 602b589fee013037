/*
 * Handles the upper-jaw teeth-and-clasps picker: it tags, wires and toggles the child views of a
 * ConstraintLayout and keeps the chosen teeth and clasps as two concatenated lowercase strings in
 * one shared TeethClasps. Clicks and restored appliance data both go through onToothSelected and
 * onClaspSelected, which update the strings and view state and then push the whole TeethClasps to
 * the view. onViewLoaded must run before populateData, because restored items are matched against
 * the rewritten tags. A tag is held as a tooth or as a clasp, not both: adding it to one string
 * removes it from the other.
 */
package com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.upper

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.ChooseTeethOrClaspsContract
import com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.TeethClasps

class UpperChooseTeethAndClaspsPresenter : ChooseTeethOrClaspsContract.Presenter {

    /**
     * While this is null, view calls are skipped, but the selection strings still change.
     */
    internal var mView: ChooseTeethOrClaspsContract.View? = null
    /**
     * Both strings start empty and only grow by appending tags, so they hold no separators other
     * than what the tags themselves contain.
     */
    private val mTeethClasps = TeethClasps("", "")

    override fun attachView(view: ChooseTeethOrClaspsContract.View) {
        this.mView = view
    }

    override fun onViewLoaded(anyValue: Any?) {
        mView?.setOnDoubleSideBtnListener()
        mView?.hideTeeth()
        addComasToEveryTagInTheView()
    }

    /**
     * Rewrites each child's tag with addComaPostfixToText, so clicks and populateData both see the
     * rewritten form.
     */
    private fun addComasToEveryTagInTheView() {
        val layout = mView?.getLayout() ?: return
        // The loop starts at childCount, one past the last index; getChildAt returns null there,
        // which the null check skips.
        var i = layout.childCount
        while (i >= 0) {
            val myChild = layout.getChildAt(i)
            if (myChild != null) {
                myChild.tag = addComaPostfixToText(myChild.tag.toString())
            }
            i--
        }
    }

    /**
     * Each listener captures its own view, so a click toggles only that view.
     */
    override fun setTeethOnClickListeners(layout: ConstraintLayout) {
        var i = layout.childCount
        while (i >= 0) {
            val textViewTooth = layout.getChildAt(i)
            if (textViewTooth != null) {
                textViewTooth.setOnClickListener { onToothSelected(textViewTooth) }
            }
            i--
        }
    }

    override fun setClaspsOnClickListeners(layout: ConstraintLayout) {
        var i = layout.childCount
        while (i >= 0) {
            val textViewClasp = layout.getChildAt(i)
            if (textViewClasp != null) {
                textViewClasp.setOnClickListener { onClaspSelected(textViewClasp) }
            }
            i--
        }
    }

    private fun onToothSelected(textViewTooth: View) {
        // Unselected views are added to the teeth string and any clasp with the same tag is
        // dropped; selected views are removed from both strings.
        if (textViewTooth.tag != null && !textViewTooth.isSelected) {
            mTeethClasps.teeth = mTeethClasps.teeth + textViewTooth.tag.toString().lowercase()
            removeClaspIfIsInTheList(textViewTooth.tag.toString())
            textViewTooth.isSelected = true

            mView?.selectNonIncisor(textViewTooth as TextView)
            mView?.onTeethClaspsDataChange(mTeethClasps)
        } else if (textViewTooth.tag != null && textViewTooth.isSelected) {
            textViewTooth.isSelected = false
            removeToothIfIsInTheList(textViewTooth.tag.toString())
            removeClaspIfIsInTheList(textViewTooth.tag.toString())
            unSelectIncisorOrNonIncisor(textViewTooth)
            mView?.unSelectNonIncisor(textViewTooth)
            mView?.onTeethClaspsDataChange(mTeethClasps)
        }
    }

    private fun onClaspSelected(textViewClasp: View) {
        // The same toggle as for teeth, but the clasp is appended to the clasps string and the
        // matching tooth entry is dropped.
        if (textViewClasp.tag != null && !textViewClasp.isSelected) {
            mTeethClasps.clasps = mTeethClasps.clasps + textViewClasp.tag.toString().lowercase()
            removeToothIfIsInTheList(textViewClasp.tag.toString())
            textViewClasp.isSelected = true
            textViewClasp.setBackgroundResource(R.drawable.background_clasp_selected)
            mView?.onTeethClaspsDataChange(mTeethClasps)
        } else if (textViewClasp.tag != null && textViewClasp.isSelected) {
            textViewClasp.isSelected = false
            mView?.unSelectNonIncisor(textViewClasp)
            removeClaspIfIsInTheList(textViewClasp.tag.toString())
            removeToothIfIsInTheList(textViewClasp.tag.toString())
            mView?.onTeethClaspsDataChange(mTeethClasps)
        }
    }

    /**
     * The index runs from layoutChildCount down to 0, so a count of 3 makes four calls, for
     * indexes 3, 2, 1 and 0.
     */
    override fun onClearViews(layoutChildCount: Int) {
        mTeethClasps.teeth = ""
        mTeethClasps.clasps = ""
        mView?.hideTeeth()

        var i = layoutChildCount
        while (i >= 0) {
            mView?.clearTextViewOnIncisorOrNonIncisor(i, false)
            i--
        }

        mView?.onTeethClaspsDataChange(mTeethClasps)
    }

    /**
     * Nothing is restored when no view is attached. Clasps are applied before teeth, so a tag in
     * both lists ends up only in the teeth string.
     */
    override fun populateData(dataAppliance: Appliance, layout: ConstraintLayout) {
        mView?.let {

            val claspList = if (dataAppliance.currentClasps != null)
                splitTeethOrClaspsIntoArrayList(dataAppliance.currentClasps!!)
            else ArrayList()

            val teethList = if (dataAppliance.currentTeeth != null)
                splitTeethOrClaspsIntoArrayList(dataAppliance.currentTeeth!!)
            else ArrayList()

            filterClaspAndPopulateOnView(layout, claspList)
            filterTeethAndPopulateOnView(layout, teethList)
        }
    }

    private fun filterClaspAndPopulateOnView(
        layoutTeethContainer: ConstraintLayout,
        claspList: ArrayList<String>
    ) {
        var i = layoutTeethContainer.childCount
        while (i >= 0) {
            val myChild = layoutTeethContainer.getChildAt(i)
            for (item in claspList) {
                if (myChild != null)
                    // Comparing against the rewritten form of the item matches tags set by
                    // addComaPostfixToText in onViewLoaded.
                    if (addComaPostfixToText(item) == myChild.tag) {
                        onClaspSelected(myChild)
                    }
            }
            i--
        }
    }

    private fun filterTeethAndPopulateOnView(
        layoutTeethContainer: ConstraintLayout,
        teethList: ArrayList<String>
    ) {
        var i = layoutTeethContainer.childCount
        while (i >= 0) {
            val myChild = layoutTeethContainer.getChildAt(i)
            for (item in teethList) {
                if (addComaPostfixToText(item) == myChild?.tag) {
                    if (myChild != null)
                        onToothSelected(myChild)
                }
            }
            i--
        }
    }

    private fun removeClaspIfIsInTheList(clasp: String) {
        // replace removes every occurrence of the lowercase tag, including one found inside a
        // longer entry.
        mTeethClasps.clasps = mTeethClasps.clasps.replace(clasp.lowercase(), "")
    }

    private fun removeToothIfIsInTheList(tooth: String) {
        mTeethClasps.teeth = mTeethClasps.teeth.replace(tooth.lowercase(), "")
    }

    override fun onDetachView() {
        mView = null
    }


}
