/*
 * Keeps a selection of teeth and clasps as two comma-terminated strings and mirrors it onto the
 * child views of a ConstraintLayout, whose tags name each position. onViewLoaded should run before
 * clicks or populateData, since tag matching relies on every tag ending in a comma. Both clicks
 * and stored appliance data go through onToothSelected and onClaspSelected. These toggle the
 * view's selected state, edit the strings and push the updated TeethClasps to the attached view.
 */
package com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.lower

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.ChooseTeethOrClaspsContract
import com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.TeethClasps

class LowerChooseTeethAndClaspsPresenter : ChooseTeethOrClaspsContract.Presenter {
    private var mView : ChooseTeethOrClaspsContract.View? = null
    /**
     * Shared by every handler; each field is a run of lowercase comma-terminated tags, e.g.
     * "ll1,lr2,", and this same instance is passed to the view on each change.
     */
    private val mTeethClasps: TeethClasps = TeethClasps("", "")

    override fun attachView(view: ChooseTeethOrClaspsContract.View) {
        mView = view
    }

    override fun onViewLoaded(any: Any?) {
        mView?.setOnDoubleSideBtnListener()
        mView?.hideTeeth()
        addComasToEveryTagInTheView()
    }

    /**
     *
     * Ensure that each child on the view container has a comma postfix attached to its tag.
     * Used later to match the tags against the stored teeth and clasps.
     */

    private fun addComasToEveryTagInTheView() {
        mView?.getLayout()?.apply {
            // Index childCount is past the last child, so getChildAt returns null there and the
            // safe call skips it; a tag that already contains a comma is left unchanged.
            for (i in this.childCount downTo 0) {
                val view : View? = this.getChildAt(i)
                view?.apply {
                    this.tag = addComaPostfixToText("${this.tag}")
                }
            }
        }
    }

    /**
     * setOnClickListener replaces any earlier listener, so if this and setClaspsOnClickListeners
     * run on the same layout, only the later one stays active.
     */
    override fun setTeethOnClickListeners(layout: ConstraintLayout) {
        for (i in layout.childCount downTo 0) {
            val textViewTooth : android.view.View? = layout.getChildAt(i)
            textViewTooth?.apply {
                setOnClickListener {
                   onToothSelected(this)
                }
            }
        }
    }

     override fun setClaspsOnClickListeners(layout: ConstraintLayout) {

         for (i in layout.childCount downTo 0) {
            val textViewClasp : android.view.View?  = layout.getChildAt(i)
            textViewClasp?.apply {
                setOnClickListener {
                    onClaspSelected(this)
                }
            }
        }
    }

    /**
     * When teeth is selected.
     */

    internal fun onToothSelected(textViewTooth: android.view.View) {
         // Selecting appends the tag and drops the same tag from clasps, so the position ends up
         // held only as a tooth. For example, clasps "ll1," becomes "" when tooth ll1 is chosen.
         // Deselecting clears the tag from both strings.
         if (textViewTooth.tag != null && !textViewTooth.isSelected) {
             mTeethClasps.teeth += textViewTooth.tag.toString().lowercase()
             removeClaspIfIsInTheList(textViewTooth.tag.toString())
             textViewTooth.isSelected = true
             selectIncisorOrNonIncisor(textViewTooth)
             mView?.onTeethClaspsDataChange(mTeethClasps)
         } else if (textViewTooth.tag != null && textViewTooth.isSelected) {
             textViewTooth.isSelected = false
             removeToothIfIsInTheList(textViewTooth.tag.toString())
             removeClaspIfIsInTheList(textViewTooth.tag.toString())
             unSelectIncisorOrNonIncisor(textViewTooth)
             mView?.onTeethClaspsDataChange(mTeethClasps)
         }
    }

    /**
     * When clasps is selected.
     * @param textViewClasp -> the view that has been selected.
     */

    internal fun onClaspSelected(textViewClasp: android.view.View) {
        // Works like onToothSelected with the roles swapped, but sets the selected background
        // directly instead of calling the view's select methods; incisor tags get their own
        // drawable.
        if (textViewClasp.tag != null && !textViewClasp.isSelected) {
            mTeethClasps.clasps += textViewClasp.tag.toString().lowercase()
            removeToothIfIsInTheList(textViewClasp.tag.toString())
            textViewClasp.isSelected = true
            textViewClasp.setBackgroundResource(
                if (isLowerIncisor(textViewClasp))
                    R.drawable.background_clasp_selected_incisor
                else
                    R.drawable.background_clasp_selected
                    )
            mView?.onTeethClaspsDataChange(mTeethClasps)
        } else if (textViewClasp.tag != null && textViewClasp.isSelected) {
            textViewClasp.isSelected = false
            unSelectIncisorOrNonIncisor(textViewClasp)
            removeClaspIfIsInTheList(textViewClasp.tag.toString())
            removeToothIfIsInTheList(textViewClasp.tag.toString())
            mView?.onTeethClaspsDataChange(mTeethClasps)
        }
    }

    /**
     * Only comma-terminated tags match, so this is true only after commas were added; e.g. "LR2,"
     * lowercases to "lr2," and gives true, while "lr2" gives false.
     */
    internal fun isLowerIncisor(textViewTooth: android.view.View?): Boolean {
        return when("${textViewTooth?.tag}".lowercase()) {
            "ll1," -> true
            "ll2," -> true
            "ll3," -> true
            "lr1," -> true
            "lr2," -> true
            "lr3," -> true
            else -> false
        }
    }

     /**
       * Highlights the tooth as an incisor or a non-incisor.
       */
    override fun selectIncisorOrNonIncisor(textViewTooth: android.view.View) {
        // The view must be a TextView, or the cast throws ClassCastException.
        if (isLowerIncisor(textViewTooth)) mView?.selectIncisor(textViewTooth as TextView)
        else mView?.selectNonIncisor(textViewTooth as TextView)
    }

    override fun unSelectIncisorOrNonIncisor(textViewTooth: android.view.View?) {
        if (textViewTooth != null){
            if (isLowerIncisor(textViewTooth)) mView?.unSelectIncisor(textViewTooth)
            else mView?.unSelectNonIncisor(textViewTooth)
        }

    }
    /**
     * Clean all views during the clearing.
     */
    override fun onClearViews(layoutChildCount: Int) {
        // Empties both strings, then asks the view to clear positions from layoutChildCount down
        // to 0 inclusive before sending the empty TeethClasps.
        mTeethClasps.teeth = ""
        mTeethClasps.clasps = ""
        mView?.hideTeeth()
        for (i in layoutChildCount downTo 0) {
            mView?.clearTextViewOnIncisorOrNonIncisor(i, isSelected = false)
        }
        mView?.onTeethClaspsDataChange(mTeethClasps)
    }

   override fun populateData(dataAppliance: Appliance, layout: ConstraintLayout) {
       // Does nothing while no view is attached. A null field counts as no entries; otherwise
       // entries are trimmed, lowercased and empty ones dropped, e.g. " LL1, lr2 ," gives ["ll1",
       // "lr2"].
       if (mView != null){
           //CLASPS AND TEETH
           val claspsListSource: ArrayList<String> = if (dataAppliance.currentClasps == null) ArrayList()
                                                     else splitTeethOrClaspsIntoArrayList(dataAppliance.currentClasps!!)
           val teethListSource: ArrayList<String> =  if (dataAppliance.currentTeeth == null) ArrayList()
          else splitTeethOrClaspsIntoArrayList(dataAppliance.currentTeeth!!)
           //Clasps first, then teeth.
           filterClaspAndPopulateOnView(layout, claspsListSource)
           filterTeethAndPopulateOnView(layout, teethListSource)
       }
    }


    private fun filterClaspAndPopulateOnView(layoutTeethContainer : ConstraintLayout, claspsList : ArrayList<String>) {
        for (i in layoutTeethContainer.childCount downTo 0) {
            val textViewClasp: android.view.View? = layoutTeethContainer.getChildAt(i)
            for (c in claspsList) {
                // A tag matches only if it equals the entry plus a comma exactly, so uppercase
                // tags never match, and an entry listed twice toggles the view on and then off.
                if (addComaPostfixToText(c)  == textViewClasp?.tag) onClaspSelected(textViewClasp)
            }
        }
    }

    private fun filterTeethAndPopulateOnView(layoutTeethContainer : ConstraintLayout, teethList : ArrayList<String>) {
        for (i in layoutTeethContainer.childCount downTo 0) {
            val textViewTooth: android.view.View? = layoutTeethContainer.getChildAt(i)
            for (c in teethList) {
                if (addComaPostfixToText(c) == textViewTooth?.tag) onToothSelected(textViewTooth)
            }
        }
    }

    /**
     * Removes every occurrence of the lowercased text as a substring, e.g. "ll1," taken from
     * "ll1,lr2," leaves "lr2,"; if the text is absent, nothing changes.
     */
    internal infix fun removeClaspIfIsInTheList(clasp: String) {
            //Clasp is already in the list. If yes remove.
            mTeethClasps.clasps = mTeethClasps.clasps.replace(clasp.lowercase(), "")
    }

    internal infix  fun removeToothIfIsInTheList(tooth: String) {
        //Tooth is already in the list. If yes remove.
        mTeethClasps.teeth = mTeethClasps.teeth.replace(tooth.lowercase(), "")
    }

    /**
     * After this, every mView call becomes a no-op through the safe calls, while mTeethClasps
     * keeps its contents.
     */
    override fun onDetachView(){
        mView = null
    }
}
