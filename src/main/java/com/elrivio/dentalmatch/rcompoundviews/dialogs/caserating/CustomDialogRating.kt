/*
 * Shows a rating pop-up with a rating bar and three buttons, and passes each button press to an
 * optional listener. onCreate inflates the layout, binds the views and then wires the clicks. The
 * listener is read only at click time, so it may be set before or after the dialog is shown. Rate
 * closes the dialog only when the listener accepts the value, while the other two buttons notify
 * and then close.
 */
package com.elrivio.dentalmatch.rcompoundviews.dialogs.caserating

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.rcompoundviews.customratingbar.CustomRatingBar

class CustomDialogRating(context: Context) : Dialog(context) {

    private var mOnDialogRateClickListener: OnDialogRateClickListener? = null

    private lateinit var mRatingBar: CustomRatingBar
    private lateinit var mBtnRate: Button
    private lateinit var mBtnDontRate: Button
    private lateinit var mBtnCancel: Button


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_custom_rating_pop_up)

        mRatingBar = findViewById(R.id.customRatingBar)
        mBtnRate = findViewById(R.id.btn_rate)
        mBtnDontRate = findViewById(R.id.btn_do_not_rate)
        mBtnCancel = findViewById(R.id.btn_cancel)


        setClickListeners()
    }



    private fun setClickListeners() {
        // With no listener set, a rate press reports nothing and the dialog stays open.
        mBtnRate.setOnClickListener {
            mOnDialogRateClickListener?.apply {
                if (this.onRateClick(findViewById<CustomRatingBar>(R.id.customRatingBar).rating)) cancel()
            }
        }

        mBtnDontRate.setOnClickListener {
            mOnDialogRateClickListener?.onDontRateClick()
            cancel()
        }

        mBtnCancel.setOnClickListener {
            mOnDialogRateClickListener?.onCancelClick()
            cancel()
        }
    }

    /***********************************************CALLBACK************************************** */

    fun setOnDialogRateClickListener(listener: OnDialogRateClickListener) {
        mOnDialogRateClickListener = listener
    }

    interface OnDialogRateClickListener {
        /**
         * Return true to close the dialog or false to keep it open, for example to ask for a
         * different rating.
         */
        fun onRateClick(rate: Float): Boolean
        fun onDontRateClick()
        fun onCancelClick()
    }
}
