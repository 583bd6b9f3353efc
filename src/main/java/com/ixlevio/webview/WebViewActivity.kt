/*
 * Shows a payment web page through a PaymentWebController, reached either by a plain intent with
 * extras or by a deep link. For a plain launch, onCreate reads the url, title, post data and
 * amount from extras and binds the layout, and onViewBound builds the controller. For a deep link,
 * onStart finds no controller and calls handleDeepLink3, which either opens the url in Chrome or
 * passes the intent to DeeplinkHandler. A "web_view" DeeplinkException received over EventBus then
 * binds the page. onStart and onStop register for events and record the time spent on screen.
 */
package com.ixlevio.webview

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.deeplink.DeeplinkException
import app.deeplink.DeeplinkHandler
import app.provider.ActivityNavigator
import app.theme.EventBusUtils
import app.theme.ThemeColors
import app.ui.base.BaseActivity
import app.util.ToastUtils
import app.wallet.webpayment.PaymentWebController
import app.wallet.webpayment.PaymentWebException
import com.ixlevio.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebViewActivity : BaseActivity() {
    /**
     * Null until onViewBound runs; onStart uses this to decide whether to take the deep-link path.
     */
    private var webController: PaymentWebController? = null

    private var url: String? = null
    /**
     * Must be set by readIntentExtras or setupWebView before onViewBound reads it.
     */
    private lateinit var title: String
    private var postData: String? = null
    private var startTime: Long = 0
    /**
     * Stays null on the deep-link path because only readIntentExtras sets it.
     */
    private var amount: Double? = null

    private fun setupWebView(url: String, title: String) {
        this.url = url
        this.title = title
        // The controller is built in onViewBound from the fields set just above.
        setContentAndBind(R.layout.web_view_layout, R.id.parent_coordinator_layout)
    }

    override fun onViewBound(view: View) {
        setupToolbar(title, true)
        webController = PaymentWebController(view,url, postData, amount)
        styleToolbar()
    }

    override fun initViews() {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down events are handled here; other actions get the default handling.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event)
        }
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val webView = webController?.webView
                if (webView?.canGoBack() == true) {
                    webView.goBack()
                } else {
                    // Example: an amount of 250.0 shows the payment_failed toast before finish,
                    // while -1.0 or a null amount (which becomes -1.0) shows none.
                    if ((amount?:-1.0) > 0) {
                        ToastUtils.showShortToast(getString(R.string.payment_failed))
                    }
                    finish()
                }
                // Returning true consumes the back key, so the default back handling does not also
                // run.
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
        // Registration comes before handleDeepLink3 so the subscribers below are in place during
        // that call.
        EventBusUtils.registerSubscriber(this)
        // Once a controller exists, later restarts skip the deep-link handling.
        if (webController == null) handleDeepLink3()
    }

    override fun onStop() {
        super.onStop()
        trackTimeSpent()
        EventBusUtils.unregisterSubscriber(this)
    }

    private fun trackTimeSpent() {
        EventTracker.trackEventWithUserId(
            AnalyticsConstants.EntityTypes.webViewTimeSpentEvent(),
            AnalyticsTracker.getTrackingId(),
            EventProperties().apply {
                // Elapsed milliseconds since the most recent onStart.
                put(AnalyticsConstants.EntityTypes.timeSpentKey(), (System.currentTimeMillis() - startTime))
            }
        )
        // The event above is sent with the previous tracking id before this reset.
        AnalyticsTracker.setTrackingId("Top Stories")
    }

    private fun applyStatusBarColor() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        }
    }


    private fun styleToolbar() {
        getToolbar()?.apply {
            setSupportActionBar(this)
            title = this@WebViewActivity.title
            setTitleTextColor(ContextCompat.getColor(this@WebViewActivity, R.color.white))
            setBackgroundColor(ContextCompat.getColor(this@WebViewActivity, R.color.colorPrimary))
            setNavigationOnClickListener { onBackPressed() }
            ThemeColors.setToolbarBrandColor(this)
        }
    }

    private fun readIntentExtras() {
        intent.apply {
            url = getStringExtra("url")
            // Falls back to the app name when there is no title extra.
            title = getStringExtra("title") ?: getString(R.string.app_name)
            postData = getStringExtra("post_data")
            amount = getDoubleExtra("amount",-1.0)
        }
    }

    private fun handleDeepLink3() {
        intent.data?.also {
            // Only hosts containing the app's deep-link host are handled; other data leaves the
            // activity without a page.
            if (it.host?.contains(getString(R.string.ixlevio_deeplink_host)) == true) {
                // A handler value containing "chrome" opens the url query parameter in Chrome and
                // closes this activity instead of loading the page here.
                if (it.getQueryParameter("handler")?.contains("chrome") == true) {
                    ActivityNavigator.openInChrome(
                        this,
                        false,
                        it.getQueryParameter("url"),
                        null
                    )
                    finish()
                    return
                }
                DeeplinkHandler.handleWebView(intent)
            }
        }
    }

    override fun handleDeepLink() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A blank or missing data host means a plain launch with extras; deep-link launches skip
        // binding here and wait for onStart.
        if (intent?.data?.host.isNullOrBlank()) {
            readIntentExtras()
            setContentAndBind(R.layout.web_view_layout, R.id.parent_coordinator_layout)
        }
        applyStatusBarColor()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeepLinkReceived(deepLinkException: DeeplinkException) {
        // Loads the url and title carried by a "web_view" deep link
        when (deepLinkException.message) {
            "web_view" -> {
                (deepLinkException.`object` as? Uri).let {
                    val url = it?.getQueryParameter("url")
                    val title = it?.getQueryParameter("title") ?: getString(R.string.app_name)
                    // A missing url, or a payload that is not a Uri (which the safe cast turns
                    // into null), loads nothing.
                    if (!url.isNullOrEmpty()) {
                        setupWebView(url, title)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeepLinkReceived(paymentWebException: PaymentWebException) {
        // Only the "CLOSE_WEB_VIEW" message is acted on; any other message is ignored.
        when(paymentWebException.message) {
            "CLOSE_WEB_VIEW" -> {
                finish()
            }
        }
    }
}
