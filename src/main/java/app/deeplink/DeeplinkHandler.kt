/*
 * Resolves the link carried by an incoming Intent and turns it into an EventBus event that names a
 * target screen. Each handle method pairs a screen-specific DeeplinkListener with a failure
 * listener and passes both to dispatch. If the Intent was already decoded by DeeplinkRouter,
 * dispatch hands its data straight to the listener. Otherwise Firebase Dynamic Links resolves the
 * Intent asynchronously, and the result goes through FirebaseLinkListener. Listeners post a
 * DeeplinkException whose message is a route key and whose data is the Uri. Failure listeners only
 * log through logFailure.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import app.core.ErrorReporter
import app.theme.getString
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.ixlevio.R
import com.ixlevio.notification.LocoNotificationManager

internal object DeeplinkHandler {
    fun handleKyc(intent: Intent) {
        dispatch(intent, KycDeeplinkListener(), WebUrlFailureListener(intent))
    }

    fun handleMainTab(intent: Intent) {
        dispatch(intent, MainDeeplinkListener(), EmptyFailureListener)
    }

    fun handleServiceRequest(intent: Intent) {
        dispatch(intent, ServiceRequestListener(), MarketFailureListener(intent))
    }

    fun handleVehicleDetail(intent: Intent) {
        dispatch(intent, VehicleDetailListener(), VehicleFailureListener(intent))
    }

    fun handleWallet(intent: Intent) {
        dispatch(intent, WalletListener(), WalletFailureListener(intent))
    }

    fun handleWebView(intent: Intent) {
        dispatch(intent, WebViewListener(), WebViewFailureListener(intent))
    }

    /**
     * Lets a caller supply its own listener pair; it adds nothing beyond dispatch.
     */
    fun handleDeeplink(intent: Intent, onUri: DeeplinkListener, onError: OnFailureListener) {
        dispatch(intent, onUri, onError)
    }

    fun dispatch(
        intent: Intent,
        successListener: DeeplinkListener,
        failureListener: OnFailureListener
    ) {
        // Links already decoded by DeeplinkRouter (its DECODED_LINK extra) skip dynamic link resolution
        if (intent.getBooleanExtra("DECODED_LINK", false)) {
            // Runs synchronously on the caller's thread and passes intent.data unchanged, even
            // when it is null.
            return successListener.onDeeplink(intent.data)
        }
        // Both callbacks run later, when the Task completes. A failed Task goes straight to
        // failureListener, and a successful one is unpacked by FirebaseLinkListener.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(FirebaseLinkListener(successListener, failureListener))
            .addOnFailureListener(failureListener)
    }

    /**
     * Used for the main tab, so resolution failures there are neither logged nor reported.
     */
    private object EmptyFailureListener : OnFailureListener {
        override fun onFailure(it: Exception) {
        }
    }

    private class FirebaseLinkListener(
        private val successListener: DeeplinkListener,
        private val failureListener: OnFailureListener
    ) : OnSuccessListener<PendingDynamicLinkData> {
        /**
         * A null linkData calls neither listener, so the event is dropped silently. A non-null
         * linkData without a link is reported as a failure whose message is linkData.toString().
         */
        override fun onSuccess(linkData: PendingDynamicLinkData?) {
            linkData?.let {
                linkData.link?.let { uri: Uri ->
                    successListener.onDeeplink(uri)
                } ?: failureListener.onFailure(Exception(linkData.toString()))
            }
        }
    }

    fun logFailure(url: String, logStatement: String) {
        // For example, url "a/b" and statement "x" produce "Failed deeplink : a/b, message : x".
        // The exception from the Task is never part of this message.
        val exception = RuntimeException("Failed deeplink : $url, message : $logStatement")
        ErrorReporter.logExceptionWithTimestamp(exception)
    }

    /**
     * The failure listeners below differ only in their log text. Each ignores the Exception it
     * receives and logs the Intent's data, or an empty string when there is none.
     */
    private class MarketFailureListener(private val intent: Intent) : OnFailureListener {
        override fun onFailure(it: Exception) {
            logFailure(intent.data?.toString() ?: "", "Market request Onfailure")
        }
    }

    /**
     * Uses the same log text as WebUrlFailureListener, so reports from the two cannot be told
     * apart.
     */
    private class WebViewFailureListener(private val intent: Intent) : OnFailureListener {
        override fun onFailure(it: Exception) {
            logFailure(intent.data?.toString() ?: "", "Web Url Onfailure")
        }
    }

    private class WebUrlFailureListener(private val intent: Intent) : OnFailureListener {
        override fun onFailure(it: Exception) {
            logFailure(intent.data?.toString() ?: "", "Web Url Onfailure")
        }
    }

    private class WalletFailureListener(private val intent: Intent) : OnFailureListener {
        override fun onFailure(it: Exception) {
            logFailure(intent.data?.toString() ?: "", "wallet passbook Onfailure")
        }
    }

    private class VehicleFailureListener(private val intent: Intent) : OnFailureListener {
        override fun onFailure(it: Exception) {
            logFailure(intent.data?.toString() ?: "", "vehicle details Onfailure")
        }
    }

    private class WebViewListener : DeeplinkListener {
        override fun onDeeplink(uri: Uri?) {
            // Posts for any uri, including null.
            org.greenrobot.eventbus.EventBus.getDefault().post(DeeplinkException("web_view", uri))
        }
    }

    private class KycDeeplinkListener : DeeplinkListener {
        override fun onDeeplink(uri: Uri?) {
            // A null uri or path, or a path without the KYC string, posts nothing and reports no
            // failure.
            if (uri?.path?.contains(getString(R.string.deeplink_kyc)) == true) {
                org.greenrobot.eventbus.EventBus.getDefault().post(DeeplinkException( "kyc_form", uri))
            }
        }
    }

    private class VehicleDetailListener : DeeplinkListener {
        override fun onDeeplink(uri: Uri?) {
            org.greenrobot.eventbus.EventBus.getDefault().post(DeeplinkException("vehicle_detail", uri))
        }
    }

    private class ServiceRequestListener : DeeplinkListener {
        override fun onDeeplink(uri: Uri?) {
            org.greenrobot.eventbus.EventBus.getDefault().post(DeeplinkException("service_request", uri))
        }
    }

    private class MainDeeplinkListener : DeeplinkListener {
        override fun onDeeplink(uri: Uri?) {
            // The path checks run in order and the first substring match wins. A null uri fails
            // every check and ends in other_deeplink with null data.
            val eventBus = org.greenrobot.eventbus.EventBus.getDefault()
            if (uri?.path?.contains(
                    LocoNotificationManager.context.getString(R.string.hometab_deeplink_path)
                ) == true
            ) {
                // Inside the home tab path, the "screen" query parameter chooses the event. A
                // missing parameter compares null against the string and yields home_tab.
                eventBus.post(
                    if (uri.getQueryParameter("screen")
                            == LocoNotificationManager.context.getString(R.string.taltazo_list_deeplink_path)
                    ) {
                        DeeplinkException( "taltazo_list", uri)
                    } else {
                         DeeplinkException("home_tab", uri)
                    }
                )

            } else if (uri?.path?.contains(
                    LocoNotificationManager.context.getString(R.string.service_dialog_deeplink_path)
                ) == true
            ) {
                // Subscribers must match this route key exactly as it is spelled here.
                eventBus.post(DeeplinkException( "service_dailog", uri))
            } else if (uri?.path?.contains(
                    LocoNotificationManager.context.getString(R.string.deeplink_apply_taltazo)
                ) == true
            ) {
                eventBus.post(DeeplinkException( "apply_taltazo_payment_status", uri))
            } else if (uri?.path?.contains(
                    LocoNotificationManager.context.getString(R.string.deeplink_buy_taltazo)
                ) == true
            ) {
                eventBus.post(DeeplinkException( "deeplink_buy_taltazo", uri))
            } else {
                eventBus.post(DeeplinkException( "other_deeplink", uri))
            }
        }
    }

    private class WalletListener : DeeplinkListener {
        override fun onDeeplink(uri: Uri?) {
            // The equals extension on a nullable String returns false for a null receiver. A null
            // uri or a missing "screen" parameter therefore falls to wallet_passbook.
            if (uri?.getQueryParameter("screen")
                    .equals("load_money_request_page")
            ) {
                org.greenrobot.eventbus.EventBus.getDefault().post(DeeplinkException("load_money_request", uri))
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(DeeplinkException("wallet_passbook", uri))
            }
        }
    }
}
