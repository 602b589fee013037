/*
 * Displays past appointment cases in a RecyclerView, with text search and sticky date headers.
 * updateListCase fills two lists: the master list mCases and the displayed list mFilteredCases.
 * OrderFilter rebuilds the displayed list from the master list. Every row-type, count and bind
 * decision reads mFilteredCases, and an empty list turns into a single placeholder row. The
 * section callback reads the same displayed list to place date headers. Row clicks, shares and
 * edits are logged through mEvents and forwarded to the presenter.
 */
package com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.afragments.dashboard.DashboardContract
import com.elrivio.dentalmatch.afragments.dashboard.RecyclerSectionItemDecoration
import com.elrivio.dentalmatch.afragments.dashboard.filterCaseByConstraints
import com.elrivio.dentalmatch.afragments.dashboard.listcases.ItemCase
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.constants.Screens
import com.elrivio.dentalmatch.utils.interfaces.IBaseItemCaseAdapter
import com.elrivio.dentalmatch.utils.interfaces.IDateTimeCalculator
import com.elrivio.dentalmatch.utils.parseDateMillsToStringFullDate
import com.elrivio.dentalmatch.utils.parseDateMillsToStringMediumDateFormat
import com.elrivio.dentalmatch.utils.parseDateMillsToStringShortTime

class PastAppointmentsAdapter(
        private val mPresenter: DashboardContract.Presenter,
        private val mEvents:FireBaseUserEvents
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IBaseItemCaseAdapter {


    /**
     * Replaces both lists under the mCases lock, so any search filter that was active is dropped
     * and all cases show again. A full notifyDataSetChanged rebinds every row, including the
     * switch to or from the empty placeholder.
     */
    override fun updateListCase(listCases: List<ItemCase>) {
        synchronized(mCases) {
            mCases.clear()
            mFilteredCases.clear()
            mCases.addAll(listCases)
            mFilteredCases.addAll(listCases)
        }
        notifyDataSetChanged()
    }

    /**
     * Each call builds a new OrderFilter, so no filter state is kept between searches and each
     * search runs against the current mCases.
     */
    override fun getFilter(): Filter {
        return OrderFilter()
    }

    /**
     * mCases holds every case received and also serves as the lock for reads and replacements of
     * the master list; mFilteredCases is what the adapter actually shows.
     */
    private val mCases = ArrayList<ItemCase>()
    private val mFilteredCases = ArrayList<ItemCase>()

    /**
     * The view type is itself a layout resource ID, so it is passed straight to inflate; any other
     * type falls back to a case row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_appointment_holder_past -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(viewType, parent, false)
                CaseHolder(view)
            }
            R.layout.item_empty_list_appointments -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(viewType, parent, false)
                EmptyListItemHolder(view)

            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(viewType, parent, false)
                CaseHolder(view)

            }
        }
    }

    /**
     * The type depends only on whether the displayed list is empty, not on the position, so a list
     * never mixes the two row kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return if(mFilteredCases.isEmpty()) {
            R.layout.item_empty_list_appointments
        } else {
            R.layout.item_appointment_holder_past
        }
    }

    /**
     * An empty list still reports one row so the placeholder appears; for example 0 cases gives 1
     * row, and 3 cases gives 3.
     */
    override fun getItemCount(): Int {
        return if (mFilteredCases.isEmpty()) 1 else mFilteredCases.size
    }

    /**
     * Child views are looked up once per holder on first use and reused each time the holder is
     * recycled.
     */
    class CaseHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val mTextViewDateReturnValue: TextView by lazy {
            itemView.findViewById<TextView>(R.id.textView_completedOn_value_id)
        }

        private val mTextViewPatientName: TextView by lazy {
            itemView.findViewById<TextView>(R.id.patient_name_id)
        }

        private val mTextViewPatientLastName: TextView by lazy {
            itemView.findViewById<TextView>(R.id.patient_last_name_id)
        }

        private val mGroupUpperAppliance: Group by lazy {
            itemView.findViewById<Group>(R.id.group_upper_appliance_id)
        }

        private val mGroupLowerAppliance: Group by lazy {
            itemView.findViewById<Group>(R.id.group_lower_appliance_id)
        }

        private val imageViewShare: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.imageView_ic_share)
        }

        private val imageViewEdit: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.imageView_ic_edit)
        }

        fun bind(itemCase: ItemCase, presenter: DashboardContract.Presenter, mEvents: FireBaseUserEvents){
            // Holders are recycled, so the appliance groups are hidden before each bind in case an
            // earlier bind left them visible.
            clearDirtyViews()
            itemCase.data.returnDateInMills?.let {
                mTextViewDateReturnValue.text =  parseDateMillsToStringShortTime(it)
            }

            mTextViewPatientName.text = itemCase.data.patientName
            mTextViewPatientLastName.text = itemCase.data.patientLastName
            // A return date earlier than the current time greys the date text.
            itemCase.data.returnDateInMills?.let {
                if (it < System.currentTimeMillis()) {
                    setViewColorGrey(mTextViewDateReturnValue)
                }
            }


            // Taps are ignored while Screens.currentScreen equals the full-case-in-progress value.
            // The cast requires the row layout's root to be a CardView.
            itemView.setOnClickListener { v->
                if(Screens.currentScreen != "FULL_CASE_IN_PROGRESS") {
                    presenter.onItemClick(v as CardView, itemCase)
                    mEvents.logSimpleEvent("show_full_case_past_click", itemCase.data.id)
                }
            }

            imageViewShare.setOnClickListener {
                mEvents.logSimpleEvent("share_info_past", itemCase.data.id)
                presenter.onShareBtnClick(itemCase.data)
            }
            
            imageViewEdit.setOnClickListener {
                mEvents.logSimpleEvent("edit_appointment_click", itemCase.data.id)
                presenter.onEditAppointmentClick(itemCase.data)
            }

            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            itemView.setOnLongClickListener {
                presenter.onItemLongPressed(itemView as CardView, itemCase)
                true
            }

            // Both branches set a colour so that a recycled holder never keeps the previous row's
            // selection highlight.
            if(itemCase.isSelected) {
                (itemView as CardView).setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.card_selected))
            } else {
                (itemView as CardView).setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
            }
        }


        private fun setViewColorGrey(textView: TextView){
            textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey))
        }

        private fun clearDirtyViews(){
            mGroupUpperAppliance.visibility = View.GONE
            mGroupLowerAppliance.visibility = View.GONE
        }

    }

    /**
     * Placeholder row shown when the displayed list is empty, offering a button that starts a new
     * appointment.
     */
    class EmptyListItemHolder(view: View) : RecyclerView.ViewHolder(view) {


        private val mButtonAddAppointment: Button by lazy {
            itemView.findViewById<Button>(R.id.button_create_new_case)
        }

        private val mTextViewNoAppointments: TextView by lazy {
            itemView.findViewById<TextView>(R.id.textView_no_appointment)
        }


        fun bind(presenter: DashboardContract.Presenter, mEvents: FireBaseUserEvents) {
            mTextViewNoAppointments.text = itemView.context.getString(R.string.past_appointments_will_show_up_here)
            mButtonAddAppointment.setOnClickListener { presenter.onAddAppointmentClick() }
        }

    }

    /**
     * The callback reads mFilteredCases live, so headers follow whatever the current filter shows.
     */
    private fun getSectionCallback(): RecyclerSectionItemDecoration.SectionCallback {
        return object : RecyclerSectionItemDecoration.SectionCallback, IDateTimeCalculator {

            override fun isSection(position: Int): Boolean {
                return if (mFilteredCases.isEmpty()) {
                    false
                } else {
                    // A header starts at position 0 or wherever the day string differs from the
                    // previous row. For example, two cases on the same day at different times
                    // share one header. Two null dates compare equal, while a null next to a date
                    // starts a new section.
                    position == 0
                            || mFilteredCases[position].data.returnDateInMills?.let { parseDateMillsToStringMediumDateFormat(it) } != mFilteredCases[position - 1].data.returnDateInMills?.let { parseDateMillsToStringMediumDateFormat(it) }

                }
            }

            /**
             * Cases without a return date get an empty header.
             */
            override fun getSectionHeader(position: Int): CharSequence? {

                if (mFilteredCases.isEmpty()) {
                    return ""
                } else {
                    val dateMills = mFilteredCases[position].data.returnDateInMills ?: return ""
                    // Today and yesterday come from the IDateTimeCalculator helpers. A null string
                    // from the presenter falls back to empty text, and older dates are written out
                    // in full.
                    return if (isDateInMillsToday(dateMills)) mPresenter.getStringRes(R.string.today) ?: "" else
                        if (isDateInMillsYesterday(dateMills)) mPresenter.getStringRes(R.string.yesterday) ?: ""
                        else
                            parseDateMillsToStringFullDate(dateMills)
                }
            }
        }
    }

    /**
     * Builds the sticky header decoration from the offset dimension and this adapter's section
     * callback. It must be attached to the same RecyclerView that uses this adapter.
     */
    fun getItemDecoration(context: Context): RecyclerSectionItemDecoration {
        return RecyclerSectionItemDecoration(
                context.resources.getDimensionPixelSize(R.dimen.sticky_header_offset),
                true,
                getSectionCallback())

    }

    /**
     * Case rows get the case at this position; the placeholder row takes no position data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is CaseHolder) {
            holder.bind(mFilteredCases[position], mPresenter, mEvents)
        } else if(holder is EmptyListItemHolder) {
            holder.bind(mPresenter, mEvents)
        }
    }

    /**
     * Declared inner so it can read and replace the adapter's lists directly.
     */
    private inner class OrderFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint.toString().lowercase()
            // Android's Filter runs performFiltering on a worker thread, so the master list is
            // read under its lock to avoid clashing with updateListCase.
            val orderListFiltered: List<ItemCase> = synchronized(mCases) {
                    mCases.filter {
                        filterCaseByConstraints(it.data, query)
                    }
            }

            val filteredResults = FilterResults()
            filteredResults.values = orderListFiltered
            filteredResults.count = orderListFiltered.size
            return filteredResults
        }

        /**
         * Android's Filter calls publishResults on the main thread, which then swaps the displayed
         * list and redraws.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            mFilteredCases.clear()
            // The values are always the List<ItemCase> set in performFiltering, which makes this
            // cast hold.
            mFilteredCases.addAll(results?.values as Collection<ItemCase>)
            notifyDataSetChanged()
        }
    }
}
