/*
 * Turns a delivered alarm broadcast into a visible reminder by reading the icon, title, text and
 * case id extras and handing them to AppNotification.
 */
package com.elrivio.dentalmatch.utils.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elrivio.dentalmatch.R

const val NOTIFICATION_CONTENT_KEY = "NOTIFICATION_CONTENT_KEY"
const val NOTIFICATION_ICON_RESOURCE_KEY = "NOTIFICATION_ICON_RESOURCE_KEY"
const val NOTIFICATION_TITLE_KEY = "NOTIFICATION_TITLE_KEY"
const val PENDING_INTENT_REQUEST_CODE = "PENDING_INTENT_REQUEST_CODE"

class AlertReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Both parameters are nullable in this override, and if either one is missing, nothing is
        // posted.
        if(context != null && intent != null) {
            // Falls back to the appointment icon when the sender put no icon extra.
            val icon = intent.getIntExtra(NOTIFICATION_ICON_RESOURCE_KEY, R.drawable.ic_appointment)
            val title = intent.getStringExtra(NOTIFICATION_TITLE_KEY)
            val content = intent.getStringExtra(NOTIFICATION_CONTENT_KEY)
            val caseId = intent.getStringExtra(CASE_ID_NOTIFICATION_CLICK_KEY)

            AppNotification(context).sendOnUpcomingNotificationChannel(title, content, icon, caseId, context)
        }
    }
}
