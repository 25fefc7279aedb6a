/*
 * Handles incoming Firebase data messages. When the SHOW_NOTIFICATION preference is on, it reads
 * the type, body, title, image and url keys from the data map and shows a notification that opens
 * DashboardActivity with the url as an extra. It then stores the same fields, plus the user id and
 * current time, in the local database. showNotification builds the notification, can fetch a large
 * image through downloadBitmap, and logs an analytics event. Refreshed tokens go to a separate FCM
 * preferences file.
 */
package com.jalvivel.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.text.Html

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalvivel.R
import com.jalvivel.db.AppDatabase
import com.jalvivel.db.entity.PushNotificationData
import com.jalvivel.helper.Analytics
import com.jalvivel.helper.AppUtils
import com.jalvivel.helper.PreferenceUtils
import com.jalvivel.ui.activity.DashboardActivity

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import unnamed.DatabaseOps

class MyFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        private const val LOGGER = "MyFirebaseMsgService"
    }

    /**
     * Starts with no backing preferences file; onMessageReceived replaces it with the shared
     * instance before anything is read.
     */
    private var prefs: PreferenceUtils = PreferenceUtils()
    private var isEnabled = true

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        prefs = PreferenceUtils.getInstance(this)
        AppUtils.logMessage(LOGGER, "From: " + remoteMessage)
        try {
            AppUtils.logMessage(LOGGER, "From: " + remoteMessage?.data)

            // Check if message contains a data payload.
            remoteMessage!!.data.isNotEmpty()
            AppUtils.logMessage(
                LOGGER,
                "Message data payload: " + remoteMessage.data
            )
            AppUtils.logMessage(LOGGER, "From: " + remoteMessage.from!!)
            // Nothing is shown or stored unless this flag was saved as true; a missing key reads
            // as false.
            if (prefs.getBoolean("SHOW_NOTIFICATION", false)) {
                val obj: PushNotificationData = PushNotificationData()
                val d = AppUtils.getCurrentDateTime();
                AppUtils.logMessage(LOGGER, "$d")
                obj.userId = prefs.getString("USER_ID")
                obj.date = d

                // Only NotificationID may be absent. The other five keys are forced non-null, so a
                // message missing any of them throws, the catch below swallows the exception, and
                // nothing is shown or inserted.
                var notificationId = remoteMessage.data["NotificationID"]
                var type = remoteMessage.data["type"]!!
                var body = remoteMessage.data["body"]!!
                var title = remoteMessage.data["title"]!!
                var icon = remoteMessage.data["notification_image"]!!
                var url = remoteMessage.data["url"]!!

                obj.type = type
                obj.body = body
                obj.title = title
                obj.notification_image = icon
                obj.url = url
                // The notification is posted before the row is inserted, so any exception while
                // showing it also skips the database write.
                showNotification(notificationId, type, body, title, icon, url)
                DatabaseOps.shared.insertPushNotification(obj, (AppDatabase.Companion).getDatabase(this), "Notification")
            }
            // Check if message contains a notification payload.
            remoteMessage?.notification?.let {
                AppUtils.logMessage(
                    LOGGER,
                    "Message Notification Body: " + it.body
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun showNotification(
        notificationId: String?,
        type: String?,
        body: String?,
        title: String?,
        imgUrl: String?,
        url: String?
    ) {
        val intent = Intent(this, DashboardActivity::class.java)
        intent.putExtra("FROM_NOTIFICATION", url)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // This one id serves as the notification id and the pending intent request code. "42"
        // gives 42, and null or "" gives 0. A non-numeric value throws NumberFormatException,
        // which reaches the caller's catch.
        val notificationID =
            if (notificationId != null && notificationId.isNotEmpty()) notificationId.toInt() else 0
        // With FLAG_UPDATE_CURRENT, a later message with the same id reuses this pending intent
        // and replaces its url extra, and notify replaces the earlier notification.
        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationID,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationBuilder = NotificationCompat.Builder(this, "channel")
            .setSmallIcon(AppUtils.getNotificationIcon())
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setContentTitle(Html.fromHtml(title))
            .setContentText(Html.fromHtml(body))
            .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            .setAutoCancel(true)
            .setLights(Color.MAGENTA, 500, 500).setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVibrate(longArrayOf(1000)).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setStyle(NotificationCompat.BigTextStyle().bigText(title))
        // The image is fetched synchronously on the calling thread. If decoding yields null, the
        // title BigTextStyle set above stays in place.
        if (imgUrl != null && imgUrl != "") {
            val bitmap = downloadBitmap(imgUrl)
            if (bitmap != null) {
                val style = NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap).setSummaryText(Html.fromHtml(body))
                notificationBuilder.setStyle(style)
            }
        }else{
            val style = NotificationCompat.BigTextStyle()
                .bigText(Html.fromHtml(body))
            notificationBuilder.setStyle(style)
        }
        // On Android 8.0 and later the channel must exist before notify, and its id must match the
        // one given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "channel",
                "Projects Related",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationBuilder.setContentIntent(pendingIntent)
        notificationManager.notify(notificationID, notificationBuilder.build())
        // When called from onMessageReceived, url was already forced non-null.
        Analytics.logger.logCategoryEvent(
            this,
            "Notification-Shown",
            "Deep link",
            url!!, ""
        )
    }

    /**
     * Saves each non-null refreshed token under FCM_TOKEN in the FCM preferences file, apart from
     * the main app preferences.
     */
    override fun onNewToken(token: String?) {
        if (token != null) {
            AppUtils.logMessage(LOGGER, "Refreshed token received")
            PreferenceUtils.getFcmInstance(this, "FCM")!!.putString("FCM_TOKEN", token)
        }
    }


    /**
     * Opens a connection to the image url and decodes the response body, closing the stream and
     * disconnecting either way. An IOException, including a malformed url, falls back to the
     * launcher icon. A body that does not decode as an image returns null.
     */
    fun downloadBitmap(strURL: String): Bitmap? {
        var bitmap: Bitmap?
        try {
            val url = URL(strURL)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                bitmap = input.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            bitmap = BitmapFactory.decodeResource(
                this.resources,
                R.mipmap.ic_launcher
            )
        }
        return bitmap
    }
}
