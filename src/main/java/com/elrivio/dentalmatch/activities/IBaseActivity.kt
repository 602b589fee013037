/*
 * Extends the base view contract with two ways to dismiss the soft keyboard.
 */
package com.elrivio.dentalmatch.activities

import android.view.View

import com.elrivio.dentalmatch.mvp.IBaseView

interface IBaseActivity : IBaseView {
    fun closeKeyBoard()
    fun closeKeyBoard(v : View)
}
