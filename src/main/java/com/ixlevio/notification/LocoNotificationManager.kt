/*
 * Posts the app's push and download notifications and reacts to payment metadata carried in a
 * push. A push enters through showAndLogNotification, which first records an analytics event, or
 * directly through showPushNotification. That method wraps the push's deeplink, title and id in a
 * broadcast PendingIntent and hands it to buildNotification for posting. It then parses the push's
 * meta into MetaData and posts an EventBus event for three payment types. Every post here goes
 * through getNotificationManager, and all methods read the shared lateinit context, so it must be
 * assigned before the first call.
 */
package com.ixlevio.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.analytics.EntityTypes
import app.analytics.EventProperties
import app.core.ErrorReporter
import app.di3.ComponentFactory
import app.money.PaymentResponseChecker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.ixlevio.R
import com.ixlevio.notification.receivers.DeepLinkReceiver
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * The object keeps a Context in a static field, and this annotation silences the lint warning
 * about that.
 */
@SuppressLint("StaticFieldLeak")
object LocoNotificationManager {
  /**
   * Push notifications post to this channel; on Android O and above their importance comes from
   * this channel, not from the builder's priority.
   */
  const val CHANNEL_ID = "loco_notification_channel_id"
  const val CHANNEL_NAME = "Important Updates and Alerts"
  const val CHANNEL_DESCRIPTION = "This channel is used to send Important Updates and Alerts"

  const val DOWNLOAD_CHANNEL_ID = "loco_download_notification_channel_id"
  const val DOWNLOAD_CHANNEL_NAME = "Important Downloads"
  const val DOWNLOAD_CHANNEL_DESCRIPTION = "This channel is used to notify download progress"

  val NOTIFICATION_QUEUE_CAPACITY = 1000
  val KEY_PENDING_DEEPLINK = "pending_deeplink"

  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException, so every
   * method here depends on it being set first.
   */
  lateinit var context: Context

  /**
   * These three values are compared with MetaData.type in checkNotificationType, and any of them
   * triggers the same event.
   */
  val NOTIF_TYPE_PG_SUCCESS by lazy { 19 }
  val NOTIF_TYPE_PG_FAILED by lazy { 20 }
  val NOTIF_TYPE_PG_DELAYED by lazy { 21 }

  init {
    ComponentFactory.getInstance().getAppComponent().inject(this)
  }

  /**
   * Posts under notificationId either at once or after Glide's image load finishes, so the post
   * may happen after this method returns.
   */
  private fun buildNotification(
    intent: PendingIntent,
    title: String? = "",
    desc: String? = "",
    notificationId: Int,
    imageUrl: String?
  ) {
    // Uses the device's default notification sound rather than a bundled one.
    val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_app_launcher);
    val builder = NotificationCompat.Builder(
      context, CHANNEL_ID
    ).apply {
      setLargeIcon(largeIcon)
      setSmallIcon(getNotificationIcon())
      setWhen(Date().time)
      setContentTitle(title)
      setShowWhen(true)
      setOnlyAlertOnce(false)
      color = ContextCompat.getColor(context, R.color.icon_color)
      setAutoCancel(true)
      setContentText(desc)
      priority = NotificationCompat.PRIORITY_HIGH
      setTicker(desc)
      setDefaults(NotificationCompat.DEFAULT_VIBRATE)
      setSound(soundUri)
      setStyle(NotificationCompat.BigTextStyle().bigText(desc))
      setContentIntent(intent)
      setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    }

    val notification = NotificationCompat.Builder(
      context, CHANNEL_ID
    ).apply {
      setLargeIcon(largeIcon)
      setSmallIcon(getNotificationIcon())
      setWhen(Date().time)
      setContentTitle(title)
      setShowWhen(true)
      setAutoCancel(true)
      setContentText(desc)
      priority = NotificationCompat.PRIORITY_HIGH
      setTicker(desc)
      setDefaults(NotificationCompat.DEFAULT_VIBRATE)
      setSound(soundUri)
      setStyle(NotificationCompat.BigTextStyle().bigText(desc))
      setContentIntent(intent)
      setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    }


    // A null or empty URL, or this placeholder path, skips the download and posts the text-only
    // notification straight away.
    if (!imageUrl.isNullOrEmpty() && imageUrl != "/images/original/missing.png") {
      Glide.with(context)
        .asBitmap()
        .load(imageUrl)
        .into(object : CustomTarget<Bitmap>() {
          override fun onLoadCleared(placeholder: Drawable?) {}

          // A failed download still posts, keeping the BigTextStyle set above.
          override fun onLoadFailed(errorDrawable: Drawable?) {
            getNotificationManager().notify(notificationId, notification.build())
          }

          override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
          ) {
            // Runs asynchronously, so with an image the notification is posted once the bitmap
            // arrives, or without it from onLoadFailed.
            builder.setLargeIcon(resource)
            notification.setLargeIcon(resource)
            val bigPicStyle = NotificationCompat.BigPictureStyle()
            bigPicStyle.bigPicture(resource)
            // Clearing the big large icon leaves only the picture in the expanded view, while the
            // collapsed view shows the downloaded image as its large icon.
            bigPicStyle.bigLargeIcon(null as Bitmap?)
            builder.setStyle(bigPicStyle)


            val notificationBigPicStyle = NotificationCompat.BigPictureStyle()
            notificationBigPicStyle.bigPicture(resource)
            notificationBigPicStyle.bigLargeIcon(null as Bitmap?)
            notification.setStyle(notificationBigPicStyle)
            getNotificationManager().notify(notificationId, notification.build())
          }
        })

    } else {
      getNotificationManager().notify(notificationId, notification.build())
    }
  }

  /**
   * Types other than the three payment values are ignored; a null type never reaches here.
   */
  private fun checkNotificationType(type: Int) {
    when (type) {
      NOTIF_TYPE_PG_SUCCESS,
      NOTIF_TYPE_PG_FAILED,
      NOTIF_TYPE_PG_DELAYED -> {
        EventBus.getDefault().post(NotificationEvent("NOTIFICATION_PG_RECEIVED"))
      }
    }
  }

  /**
   * Callers use this only behind an SDK_INT >= O check, because NotificationChannel exists from
   * API 26.
   */
  private fun getChannel(
    importance: Int,
    channelId: String,
    channelName: String,
    channelDesc: String
  ): NotificationChannel {
    val notificationChannel =
      NotificationChannel(
        channelId, channelName,
        importance
      ).apply {
        description = channelDesc
      }
    return notificationChannel
  }

  /**
   * Records only the push title; a null title is passed through as it is.
   */
  private fun logNotificationReceivedEvent(notification: LocoPushNotification) {
    val eventName = EntityTypes.getNotificationReceivedEvent()
    val props = EventProperties().apply {
      putString(EntityTypes.getTitleKey(), notification.title)
    }
    AnalyticsTracker.trackEvent(eventName, props, AnalyticsTracker.AnalyticsService.MIXPANEL)
  }

  fun buildDownloadProcessNotification(title: String, notificationId: Int): Notification {
    val builder = NotificationCompat.Builder(
      context,
      DOWNLOAD_CHANNEL_ID
    ).apply {
      // A maximum and progress of 0 with indeterminate true shows a spinning bar with no
      // percentage.
      setProgress(0, 0, true)
      setContentTitle(title)
      setSmallIcon(getNotificationIcon())
      setDefaults(NotificationCompat.DEFAULT_VIBRATE)
    }
    // get notification
    val notification = builder.build()

    // create channel for android version O and above
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Uses IMPORTANCE_HIGH, unlike the default channel's IMPORTANCE_DEFAULT; registering an ID
      // that already exists does not change its importance.
      getNotificationManager().createNotificationChannel(
        getChannel(
          NotificationManager.IMPORTANCE_HIGH,
          DOWNLOAD_CHANNEL_ID,
          DOWNLOAD_CHANNEL_NAME,
          DOWNLOAD_CHANNEL_DESCRIPTION
        )
      )
    }
    // show notification
    getNotificationManager().notify(notificationId, notification)
    // Returns the same Notification it just posted under notificationId.
    return notification
  }

  private fun getNotificationIcon(): Int {
    return R.drawable.ic_fp_notif
  }

  /**
   * On O and above, registers the default channel on every call, so any notify through this
   * manager has a channel; repeated registration leaves the existing channel in place.
   */
  fun getNotificationManager(): NotificationManager {
    val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.createNotificationChannel(
        getChannel(
          NotificationManager.IMPORTANCE_DEFAULT,
          CHANNEL_ID,
          CHANNEL_NAME,
          CHANNEL_DESCRIPTION
        )
      )
    }
    return notificationManager
  }

  fun showAndLogNotification(notification: LocoPushNotification) {
    logNotificationReceivedEvent(notification)
    showPushNotification(notification)
  }

  fun showPushNotification(notification: LocoPushNotification) {
    val receiverIntent = Intent(
      context,
      DeepLinkReceiver::class.java
    ).apply {
      putExtra("deeplink", notification.page)
      putExtra(EntityTypes.getTitleKey(), notification.title)
      putExtra("notification_id", notification.id)
    }
    // Keeps the low 32 bits of the clock, so 4294967397 ms becomes 101; the value is also the
    // PendingIntent request code.
    val notificationId = System.currentTimeMillis().toInt()
    val title = notification.title
    val desc = notification.desc

    // FLAG_CANCEL_CURRENT replaces any existing PendingIntent with the same request code and
    // intent, and FLAG_IMMUTABLE stops other apps from changing its extras.
    val pendingLaunchIntent = PendingIntent.getBroadcast(
      context,
      notificationId,
      receiverIntent,
      PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    // The notification is posted before meta is parsed, so a bad meta never stops it from showing.
    buildNotification(pendingLaunchIntent, title, desc, notificationId, notification.imageUrl)
    // FCM data values are strings, so meta arrives as JSON text; a null meta yields "{}"
    val metaDataString = notification.meta?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: "{}"
    // Malformed meta returns here without logging or posting an event.
    val metaData = try {
      Gson().fromJson<MetaData>(metaDataString, MetaData::class.java)
    } catch (e: JsonParseException) {
      null
    } ?: return

    // Invalid meta is only logged; the type check below still runs.
    if (PaymentResponseChecker.isValidMeta(metaData).not()) {
      ErrorReporter.logWithTimestamp(metaData.toString())
    }

    // A meta without a type, as with the "{}" default, posts no event.
    metaData.type?.let {
      checkNotificationType(it)
    }
  }

}
