/*
 * Turns each Firebase Cloud Messaging data message into a system notification and stores refreshed
 * device tokens. onMessageReceived reads title, body and logid from the data map and saves the
 * title in a field. It then calls showNotification, which reads that field, so the title must be
 * set before the call. Tapping the notification opens HomeActivity with the logid as an extra.
 * onNewToken saves each new token under DeviceToken through AppController's data manager.
 */
package com.valnotix

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.valnotix.Utils.Common
import com.valnotix.Views.HomeActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessaging : FirebaseMessagingService() {
    private val TAG = "MyFirebaseMsgService"
    var common = Common()
    var title:String?=null
    var messageBody:String?=null
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d(TAG, "myFirebaseMessagingService - onMessageReceived - message: $message")
        //assiging data from notification
      val data= message.data
        // Only the data payload is read, so a message that has just a notification block leaves
        // the title and body null.
        title = data["title"]
        var body = data["body"]
        val logid=data["logid"]
        showNotification(logid,body)
        val logIdMessage="Url LogId is  "+message.data.get("logid")
        System.out.println(logIdMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("FirebaseToken", "Refreshed token received");
        AppController.getInstance().dataManager.helper.put("DeviceToken", token);
    }

    fun showNotification(logid:String?, message:String?)
    { val intent = Intent(applicationContext, HomeActivity::class.java)
    // HomeActivity gets these two extras on tap; logid is null when the message had no logid key.
    intent.putExtra("from","notification")
        intent.putExtra("logid",logid)
        val channelId = resources.getString(R.string.default_notification_channel_id)
        val channelName = resources.getString(R.string.notification_channel_name)
        // If HomeActivity is already in the task, the activities above it are closed and it comes
        // forward rather than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent: PendingIntent
        // Android S and later require a PendingIntent to declare its mutability, so IMMUTABLE is
        // used there. Older versions use FLAG_UPDATE_CURRENT. The request code is the current time
        // in millis truncated to Int, so notifications posted at different times get different
        // codes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                this,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                this,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
        val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.main_icon)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
        notificationBuilder.setContentTitle(title)
            .setContentText(message).setSmallIcon(R.drawable.main_icon)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O on. Creating a channel again with an existing id on
        // every message is allowed and doesn't change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        // The fixed id 0 makes each new notification replace the one still showing, and
        // setOnlyAlertOnce keeps the replacement from vibrating again.
        notificationManager.notify(0, notificationBuilder.build())}}
