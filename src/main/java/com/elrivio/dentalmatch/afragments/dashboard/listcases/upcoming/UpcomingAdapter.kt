/*
 * Feeds a RecyclerView with upcoming cases, or with a single placeholder row offering to add an
 * appointment when there are none. updateListCase replaces the adapter's own list and triggers a
 * full rebind. The item view type decides which holder is built and bound. CaseHolder fills a card
 * with the patient's names and return time, colours the time by date, and routes click, share,
 * edit and long press to the presenter after logging an event. The adapter also supplies a section
 * decoration whose callback reads the same live list to group rows under date headers.
 */
package com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.afragments.dashboard.DashboardContract
import com.elrivio.dentalmatch.afragments.dashboard.RecyclerSectionItemDecoration
import com.elrivio.dentalmatch.afragments.dashboard.listcases.ItemCase
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.parseDateMillsToStringFullDate
import com.elrivio.dentalmatch.utils.parseDateMillsToStringMediumDateFormat
import com.elrivio.dentalmatch.utils.parseDateMillsToStringShortTime
import com.elrivio.dentalmatch.utils.interfaces.IDateTimeCalculator

import java.util.ArrayList
import java.util.Date

class UpcomingAdapter(
        private val mParentPresenter: DashboardContract.Presenter,
        private val mEvents: FireBaseUserEvents) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the cases, read by the holders and the section callback. Mutating
     * the caller's list later has no effect until updateListCase is called again.
     */
    private val mCases = ArrayList<ItemCase>()

    /**
     * Held on the adapter rather than the holder, so at most one bind ever plays the entry
     * animation during this adapter's lifetime. The shown code never resets it to false.
     */
    private var animationAddNewCaseWasPerformed: Boolean = false

    /**
     * Copies the entries instead of keeping the reference, then rebinds every row. This includes
     * the switch between the placeholder and real cases.
     */
    fun updateListCase(listCases: List<ItemCase>) {
        mCases.clear()
        mCases.addAll(listCases)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every branch inflates the same way, because the view type is itself the layout resource
        // id.
        val view = when(viewType){
            R.layout.item_appointment_holder ->
                LayoutInflater.from(parent.context)
                        .inflate(viewType, parent, false)
            R.layout.item_empty_list_appointments ->
                LayoutInflater.from(parent.context)
                        .inflate(viewType, parent, false)
            else -> LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
        }
        // Any view type other than the placeholder layout falls back to a case holder.
        return when(viewType){
            R.layout.item_appointment_holder -> CaseHolder(view)
            R.layout.item_empty_list_appointments -> EmptyListItemHolder(view)
            else -> CaseHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id serves as the view type. As a result, an empty list yields only the
        // placeholder type, and a non-empty one yields only case rows.
        return if(mCases.isEmpty()) R.layout.item_empty_list_appointments
        else R.layout.item_appointment_holder
    }

    // An empty list still shows one placeholder item
    override fun getItemCount(): Int {
        return if(mCases.isEmpty()) 1
        else mCases.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // mCases is indexed only for a CaseHolder, which exists only when the list is non-empty,
        // so the placeholder position never reads the list.
        when(holder){
            is CaseHolder -> holder.bind(mCases[position], mParentPresenter, mEvents)
            is EmptyListItemHolder -> holder.bind(mParentPresenter)
        }
    }

    /**
     * An inner class so it can read and set the adapter-wide animation flag. It implements
     * IDateTimeCalculator to use isDateInMillsToday.
     */
    inner class CaseHolder(view: View) : RecyclerView.ViewHolder(view), IDateTimeCalculator {

        private val mTextViewDateReturnValue by lazy {
            itemView.findViewById<TextView>(R.id.textView_completedOn_value_id)
        }

        private val mTextViewPatientName by lazy {
            itemView.findViewById<TextView>(R.id.patient_name_id)
        }

        private val mTextViewPatientLastName by lazy {
            itemView.findViewById<TextView>(R.id.patient_last_name_id)
        }

        private val mGroupUpperAppliance by lazy {
            itemView.findViewById<Group>(R.id.group_upper_appliance_id)
        }

        private val mGroupLowerAppliance by lazy {
            itemView.findViewById<Group>(R.id.group_lower_appliance_id)
        }

        private val imageViewShare by lazy {
            itemView.findViewById<ImageView>(R.id.imageView_ic_share)
        }

        private val mImageViewEdit by lazy {
            itemView.findViewById<ImageView>(R.id.imageView_ic_edit)
        }

        /**
         * Listeners are reassigned on every bind, so a recycled holder reports the case it
         * currently shows. The root view is cast to CardView, so the item layout's root must be a
         * CardView.
         */
        fun bind(itemCase: ItemCase, parentPresenter: DashboardContract.Presenter, mEvents: FireBaseUserEvents) {
            // Recycled rows may arrive with the appliance groups visible, so both are hidden
            // first.
            clearDirtyViews()
            itemCase.data.returnDateInMills?.let {
                mTextViewDateReturnValue.text = parseDateMillsToStringShortTime(it)
            }
            mTextViewPatientName.text = itemCase.data.patientName
            mTextViewPatientLastName.text = itemCase.data.patientLastName
            itemCase.data.returnDateInMills?.let {
                // The current time is passed in, although the colour choice itself relies on
                // isDateInMillsToday.
                setReturnDateStatusColor(mTextViewDateReturnValue, it, Date().time)
            }
            itemView.setOnClickListener {
                mEvents.logSimpleEvent("show_full_case_upcoming_click", itemCase.data.id)
                parentPresenter.onItemClick(it as CardView, itemCase)
            }
            imageViewShare.setOnClickListener {
                mEvents.logSimpleEvent("share_info_upcoming", itemCase.data.id)
                parentPresenter.onShareBtnClick(itemCase.data)
            }
            mImageViewEdit.setOnClickListener {
                mEvents.logSimpleEvent("edit_appointment_click", itemCase.data.id)
                parentPresenter.onEditAppointmentClick(itemCase.data)
            }
            // Both branches set a colour, so a recycled card never keeps the previous selection
            // highlight.
            if(itemCase.isSelected) (itemView as CardView)
                    .setCardBackgroundColor(ContextCompat
                            .getColor(itemView.context, R.color.card_selected))
            else (itemView as CardView)
                    .setCardBackgroundColor(ContextCompat
                            .getColor(itemView.context, R.color.colorWhite))
            // Slide the newly created case in once
            if(itemCase.data.id == parentPresenter.getNewCreatedCaseId()
                    &&  !animationAddNewCaseWasPerformed){
                // Set before the animation starts, so a rebind of the same row does not replay it.
                animationAddNewCaseWasPerformed = true
                (itemView as CardView).translationX = 900f
                val animator = itemView.animate().translationX(0f)
                        .setInterpolator(BounceInterpolator())
                // The card starts 900 pixels to the right and bounces back to 0 over 1500 ms.
                animator.setDuration(1500)
            }
            itemView.setOnLongClickListener {
                parentPresenter.onItemLongPressed(itemView as CardView, itemCase)
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }

        private fun setReturnDateStatusColor(
                textView: TextView,
                returnDate: Long, time: Long) {
            // A return date from today's midnight, included, to tomorrow's, excluded, gets the
            // accent colour; any other date gets the dark primary colour, so a recycled row never
            // keeps the previous case's colour.
            when {
                isDateInMillsToday(returnDate) ->
                    setColorAccent(textView)
                else ->
                    setColoPrimaryDark(textView)
            }
        }

        private fun setColoPrimaryDark(textView: TextView) = textView
                .setTextColor(ContextCompat
                        .getColor(itemView.context, R.color.colorPrimaryDark))

        private fun setColorAccent(textView: TextView) = textView
                .setTextColor(ContextCompat
                        .getColor(itemView.context, R.color.colorAccent))

        /**
         * Only the two appliance groups are reset here.
         */
        private fun clearDirtyViews(){
            mGroupUpperAppliance.visibility = View.GONE
            mGroupLowerAppliance.visibility = View.GONE
        }

    }

    /**
     * Nested rather than inner, so it cannot reach the adapter and receives the presenter in bind.
     */
    class EmptyListItemHolder(view: View): RecyclerView.ViewHolder(view){

        private val mButtonAddAppointment by lazy {
            itemView.findViewById<Button>(R.id.button_create_new_case)
        }

        fun bind(parentPresenter: DashboardContract.Presenter){
            mButtonAddAppointment.setOnClickListener {
                parentPresenter.onAddAppointmentClick()
            }
        }

    }

    /**
     * The callback reads mCases on each call, so headers follow later list updates without
     * rebuilding the decoration.
     */
    private fun getSectionCallback(): RecyclerSectionItemDecoration.SectionCallback {
        return object : RecyclerSectionItemDecoration.SectionCallback, IDateTimeCalculator {

            override fun isSection(position: Int): Boolean {
                // The placeholder row never gets a header.
                if (mCases.isEmpty()) return false
                if (position == 0) return true
                // Rows are compared by their medium-format date strings. For example, two cases at
                // 09:00 and 17:00 on the same day give equal strings and share one header, while a
                // case on the next day starts a new one. Two rows without a return date compare as
                // null to null and also share a section.
                val returnDateInMills = mCases[position].data.returnDateInMills
                val date = returnDateInMills?.let {
                    parseDateMillsToStringMediumDateFormat(it)
                }
                val prevReturnDateInMills = mCases[position - 1].data.returnDateInMills
                val prevDate = prevReturnDateInMills?.let {
                    parseDateMillsToStringMediumDateFormat(it)
                }

                return date != prevDate
            }

            override fun getSectionHeader(position: Int): CharSequence {
                if (mCases.isEmpty()) return ""
                // Today and tomorrow use the presenter's localized labels, falling back to an
                // empty string when it returns null. Other dates use the full date format.
                mCases[position].data.returnDateInMills?.let {
                    return when {
                        isDateInMillsToday(it) -> mParentPresenter
                                .getStringRes(R.string.today) ?: ""
                        isDateInMillsTomorrow(it) -> mParentPresenter
                                .getStringRes(R.string.tomorrow) ?: ""
                        else -> {
                            parseDateMillsToStringFullDate(it)
                        }
                    }
                }
                // A case without a return date gets an empty header.
                return ""
            }

        }
    }

    /**
     * The header offset comes from the sticky_header_offset dimension, converted to pixels.
     */
    fun getItemDecoration(context: Context): RecyclerSectionItemDecoration {
        return RecyclerSectionItemDecoration(context.resources
                .getDimensionPixelSize(R.dimen.sticky_header_offset),
                true,
                getSectionCallback())
    }
}
