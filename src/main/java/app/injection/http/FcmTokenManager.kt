/*
 * Talks to the backend about this device's push token and notification events, and keeps
 * timestamps in preferences. registerDeviceToken collects device, screen, location and network
 * details into a RegisterFCMDeviceIdConfig. postDeviceIdConfig then saves the FCM update time, but
 * only on success. The FCM timestamp and last location live in the non-deleting preferences, while
 * the notification-events timestamp lives in the default ones. Token deletion reports its result
 * through EventBus as UserEvent posts. Sending notification events runs the caller's VoidAction
 * only on success.
 */
package app.injection.http

import android.content.Context
import android.os.Build
import app.network.NetworkUtils
import app.network.callback.ApiCallback
import app.prefs.PrefsManager
import app.util.DeviceUtils
import app.callback.VoidAction
import app.login.tracking.UserEvent
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.notification.model.NotificationEventDTO
import com.ixlevio.notification.model.RegisterFCMDeviceIdConfig
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class FcmTokenManager(private val httpApiService: HttpApiService) {

    private val prefs = PrefsManager.getNonDeleting()

    private fun postDeviceIdConfig(registerFCMDeviceIdConfig: RegisterFCMDeviceIdConfig) {
        httpApiService.registerDeviceIdToken(registerFCMDeviceIdConfig)
            .enqueue(object : ApiCallback<ResponseBody>() {
                override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    saveFcmUpdateTime(System.currentTimeMillis())
                }

                // A failure saves nothing, so the stored FCM update time keeps its previous value.
                override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
                }
            })
    }

    /**
     * Returns true only when under 12 hours have passed since the saved time. With no saved value
     * the default 0 makes the gap the whole current clock, so the result is false.
     */
    fun isNotificationUpdateDue(): Boolean {
        val lastNotificationUpdateTime = PrefsManager.getDefault().getLong(NOTIFICATION_EVENTS_UPDATE_TIME, 0)
        val timeDiff = System.currentTimeMillis() - lastNotificationUpdateTime
        return timeDiff < TimeUnit.HOURS.toMillis(12)
    }

    /**
     * True only when less than one day has passed since the last successful registration. When
     * nothing is stored, 0 is used, which gives false.
     */
    fun isFcmUpdateDue(): Boolean {
        val lastUpdatedTime = prefs.getLong(FCM_UPDATE_TIME, 0)
        val timeDiff = System.currentTimeMillis() - lastUpdatedTime
        return timeDiff < TimeUnit.DAYS.toMillis(1)
    }

    fun saveFcmUpdateTime(time: Long) {
        prefs.putLong(FCM_UPDATE_TIME, time)
    }

    fun saveNotificationUpdateTime(time: Long) {
        PrefsManager.getDefault().putLong(NOTIFICATION_EVENTS_UPDATE_TIME, time)
    }

    fun deleteToken() {
        httpApiService.deleteFCMToken(DeviceUtils.getDeviceId()).enqueue(DeleteFcmCallback())
    }

    lateinit var context: Context

    /**
     * On failure the event carries the throwable's message, which may be null. On success it
     * carries the response body.
     */
    class DeleteFcmCallback : ApiCallback<ResponseBody>() {
        override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                UserEvent(
                    "DELETE_FCM_ID_FAILURE",
                    t.message
                )
            )
        }

        override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                UserEvent(
                    "delete_fcm_id",
                    response.body()
                )
            )
        }
    }

    fun sendNotificationEvents(callback: VoidAction, notificationEventDTO: NotificationEventDTO) {
        // An empty event list sends no request, so the callback never runs.
        if (notificationEventDTO.notificationEvents.isNotEmpty())
            httpApiService.sendNotificationEvents(notificationEventDTO).enqueue(SendEventsCallback(callback))
    }

    /**
     * The callback runs only on success, and failures are silent.
     */
    class SendEventsCallback(private val callback: VoidAction) : ApiCallback<ResponseBody>() {
        override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            callback.execute()
        }

        override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
        }
    }

    /**
     * Reads `context` for the screen height and network details, so `context` must be assigned
     * before this call or the lateinit throws.
     */
    fun registerDeviceToken(token: String) {
        val deviceId = DeviceUtils.getDeviceId()
        val androidVersion = Build.VERSION.RELEASE
        val osVersion = Build.VERSION.SDK_INT.toString()
        val config = RegisterFCMDeviceIdConfig()
        config.androidVersion = androidVersion
        config.deviceToken = token
        // The device id from DeviceUtils goes into the macAddress field.
        config.macAddress = deviceId
        config.osVersion = osVersion
        config.brand = DeviceUtils.getBrand()
        config.product = DeviceUtils.getProductName()
        config.model = DeviceUtils.getDeviceModel()
        // Builds width + "X" + height, for example "1080X2340".
        config.screenSize =
            (DeviceUtils.getScreenWidthPixels()).toString() + "X" + DeviceUtils.getRealScreenHeight(
                context
            )
        config.manufacturer = DeviceUtils.getManufacturer()
        // Null when no location has been stored under this key.
        config.location = prefs.getString(LAST_KNOWN_LOCATION, null)
        config.networkProvider = NetworkUtils.getNetworkOperatorName2(context)
        config.networkType = NetworkUtils.getConnectionLabel(context)
        postDeviceIdConfig(config)
    }

    companion object {
        private const val NOTIFICATION_EVENTS_UPDATE_TIME = "notification_events_update_timestamp"
        private const val FCM_UPDATE_TIME = "last_fcm_update_timestamp"
        private const val LAST_KNOWN_LOCATION = "last_known_location"
    }
}
