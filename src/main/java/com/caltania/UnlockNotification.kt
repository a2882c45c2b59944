/*
 * Builds the ongoing, low-importance notification for foreground scanning, registering its channel
 * first where the platform has channels.
 */
package com.caltania

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.elvotra.guest.app.R

/**
 * Builds the notification shown while the reader controller scans in the foreground.
 */
class UnlockNotification {
    companion object {
        const val CHANNEL_ID = "unlock"
    }

    public fun create(context: Context): Notification {
        // Notification channels exist from API 26; older versions skip registration, and
        // NotificationCompat ignores the channel id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.unlock_notification_channel_name),
                NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Registering the same id again does not add a second channel, so create can run on
            // every start.
            notificationManager.createNotificationChannel(channel)
        }
        // setOngoing keeps the user from swiping the notification away while scanning goes on.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_unlock)
            .setContentTitle(context.getString(R.string.unlock_notification_title))
            .setContentText(context.getString(R.string.unlock_notification_text))
            .setOngoing(true)
            .build()
    }
}
