/*
 * Lists the notification kinds whose id strings serve as Android notification channel ids and
 * whose string resources supply the channel names. createChannels, called by GcmHelper once a
 * mobile key is registered, creates one IMPORTANCE_DEFAULT channel per entry. MyGcmListenerService
 * falls back to REGULAR's id and name when a message's type is missing or unknown.
 */
package com.renneza.gcm

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.renneza.R

enum class NotificationType(val id: String, @StringRes private val nameResId: Int) {
    FEED("feed", R.string.notification_type_feed),
    REGULAR("regular", R.string.notification_regular),
    MARKETING("marketing", R.string.notification_marketing);

    @StringRes
    fun getNameResId() = nameResId

    companion object {
        @TargetApi(Build.VERSION_CODES.O)
        fun createChannels(context: Context) {
            val notificationManager = context.getSystemService(android.app.NotificationManager::class.java)
            // If no NotificationManager is returned, no channels are created and nothing is
            // reported.
            notificationManager?.let {
                // Builds one channel per enum entry, in declaration order, with the entry's id and
                // its localized name.
                val newChannels = enumValues<NotificationType>().map {
                    NotificationChannel(it.id, context.getString(it.getNameResId()), NotificationManager.IMPORTANCE_DEFAULT)
                }
                newChannels.forEach { notificationManager.createNotificationChannel(it) }
            }
        }
    }
}
