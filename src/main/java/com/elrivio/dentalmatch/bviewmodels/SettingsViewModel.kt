/*
 * Exposes the user's settings as one LiveData that a Firebase settings listener fills.
 * requestSettingsUpdates must be called before any value appears. The write methods pass data
 * straight to the settings source. The listener is removed when the view model is cleared.
 */
package com.elrivio.dentalmatch.bviewmodels

import android.content.ContentValues.TAG
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elrivio.dentalmatch.dmodels.AppReview
import com.elrivio.dentalmatch.dmodels.Settings
import com.elrivio.dentalmatch.model.settings.FireBaseUserSettings
import com.elrivio.dentalmatch.utils.interfaces.OnSettingsChangeListener

class SettingsViewModel(private val fireBaseUserSettings: FireBaseUserSettings): ViewModel() {

    private val mSettings = MutableLiveData<Settings>()

    /**
     * This returns the same LiveData instance on every call, so observers added before or after a
     * request see the same stream.
     */
    fun getSettings(): MutableLiveData<Settings> = mSettings

    // Removes the listener of the last request; called again on a new request and when cleared.
    private var mRemoveSettingsListener: () -> Unit = {}

    /**
     * Each call replaces the previous call's listener with a new one that writes into the one
     * settings LiveData.
     */
    fun requestSettingsUpdates() {
        mRemoveSettingsListener()
        mRemoveSettingsListener = fireBaseUserSettings
            .addUserSettingsEventListener(object : OnSettingsChangeListener{
            // A null from the source is published as null, so observers must handle a missing
            // settings record.
            override fun onDataChangedSuccess(settings: Settings?) {
                mSettings.value = settings
            }

            // A failure only logs, and the last published settings stay in place.
            override fun onDataChangeFail() {
                Log.e(TAG, "onDataChangeFail: listenerCancelled" )
            }
        })
    }

    /**
     * None of these writes touches mSettings. It changes only when the listener delivers.
     */
    fun createUserSettings(settings: Settings) {
        fireBaseUserSettings.createUserSettings(settings)
    }

    fun updateSettings(settings: Settings?) {
        fireBaseUserSettings.updateSettings(settings)
    }

    fun updateAppReview(appReview: AppReview?) {
        fireBaseUserSettings.updateAppReview(appReview)
    }

    fun updateTotalCasesCreated(totalCasesCreated: Long) {
        fireBaseUserSettings.updateTotalCasesCreated(totalCasesCreated)
    }

    /**
     * This is safe before any request because the remover starts as a no-op.
     */
    override fun onCleared() {
        mRemoveSettingsListener()
    }

}
