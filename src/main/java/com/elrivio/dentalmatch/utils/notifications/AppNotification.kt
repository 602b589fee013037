/*
 * Registers the upcoming-appointment notification channel and posts reminders on it that open the
 * dentist-mode home screen carrying a case id. The constructor creates the channel before any
 * send, so on Android O and later the channel exists when the builder targets it.
 */
package com.elrivio.dentalmatch.utils.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode

const val CASE_ID_NOTIFICATION_CLICK_KEY = "CASE_ID_NOTIFICATION_CLICK_KEY"
/**
 * Channel id used both to register the channel and to build the notification, so the two always
 * match.
 */
const val UPCOMING_APPOINTMENT_ID = "UPCOMING_APPOINTMENT_ID"

class AppNotification(context: Context) {
    init {
        createNotificationChannels(context)
    }

    private fun createNotificationChannels(context: Context) {
        // Channels exist only from API 26, and on older versions NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val upcomingAppointmentChannel = NotificationChannel(
                UPCOMING_APPOINTMENT_ID,
                context.getString(R.string.notification_name_upcoming_appointment),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = context.getString(R.string.notification_channel_upcoming_appointment_description)
            }

            val manager: NotificationManager = context.getSystemService(NotificationManager::class.java)
            // Running this on every construction only refreshes an existing channel's name and
            // description.
            manager.createNotificationChannel(upcomingAppointmentChannel)
        }
    }

    fun sendOnUpcomingNotificationChannel(title: String?, content: String?, iconRes: Int, caseID: String?, context: Context) {
        val notificationIntent = HomeActivityDentistMode.prepareIntent(context).apply {
            putExtra(CASE_ID_NOTIFICATION_CLICK_KEY, caseID)
        }

        // With this fixed request code and FLAG_UPDATE_CURRENT, every call reuses one
        // PendingIntent and overwrites its case id extra with the latest value.
        val pendingIntent = PendingIntent.getActivity(
            context, /*TODO: Figure how what this request code does*/ 1, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(context, UPCOMING_APPOINTMENT_ID)
            .setSmallIcon(iconRes)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        val notificationManager = NotificationManagerCompat.from(context)

        // With the fixed id 1, a new reminder replaces any reminder still shown instead of
        // stacking.
        notificationManager.notify(/*TODO: Figure how what this request code does*/ 1, notification)
    }
}
