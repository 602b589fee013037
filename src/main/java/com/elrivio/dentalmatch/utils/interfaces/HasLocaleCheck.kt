/*
 * Contract for reading the current resources Configuration and calling showUkNhsPrivateView.
 */
package com.elrivio.dentalmatch.utils.interfaces

import android.content.res.Configuration

interface HasLocaleCheck{

    fun getResourceConfig(): Configuration

    fun showUkNhsPrivateView()


}
