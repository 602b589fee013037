/*
 * RecyclerView adapter that shows one item per shade name in the horizontal list of
 * ChooseShadeView. It holds the caller's list by reference, set through update. Each bound item
 * wires its tooth image so that a tap pushes the shade back through the ChooseShadeContract.View
 * the adapter was built with.
 */
package com.elrivio.dentalmatch.rcompoundviews.choose_shade

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elrivio.dentalmatch.R

class ToothShadeAdapter(private val mView : ChooseShadeContract.View) : RecyclerView.Adapter<ToothShadeAdapter.ToothShadeHolder>() {

    /**
     * Replaced by the caller's list in update, so later changes to that list show only after the
     * caller calls update again.
     */
    private var mShades: ArrayList<String>? = null

    init {
        mShades = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToothShadeAdapter.ToothShadeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.custom_shade_tooth_holder, parent, false)
        return ToothShadeHolder(view)
    }

    fun update(shades: ArrayList<String>) {
        this.mShades = shades
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Counts zero while no list is set.
        return if (mShades != null){
            mShades!!.size
        }else{
            0
        }
    }

    override fun onBindViewHolder(holder: ToothShadeAdapter.ToothShadeHolder, position: Int) {
        // A null list or a null entry binds nothing, which leaves the holder's previous contents
        // in place.
        val shade = mShades?.get(position)
        shade?.let {
            holder.bind(it, mView)
        }
    }

    class ToothShadeHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looks up both views on each bind and sets a new click listener, so a recycled holder
         * always reports the shade it was last bound to. The order of the tap steps matters: the
         * button text is set first, then the presenter's chosen shade, then the same presenter
         * path as a card click.
         */
        fun bind(shade: String, view : ChooseShadeContract.View){
            val text = itemView.findViewById<TextView>(R.id.shade_tooth_id)
            text.text = shade
            val tooth = itemView.findViewById<ImageView>(R.id.tooth_image_custom)
            tooth.setOnClickListener{
                view.setTextOnButton(shade)
                view.setChosenShadeAndNotifyDataChange(shade)
                view.callOnClickFromThePresenter()
            }
        }

    }
}
