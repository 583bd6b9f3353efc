/*
 * The controller is set up in init in a fixed order, settings then client then first load, so the
 * client is attached before the first page starts. The first load is a GET with an auth header and
 * an amount query when amount is given and is not -1.0; otherwise it is a POST with postData, or a
 * plain GET. Later navigations go through shouldOverrideUrlLoading. WhatsApp links leave for the
 * app. Status and apply-taltazo URLs open the matching screen with their order or invoice id and
 * post a "CLOSE_WEB_VIEW" event on EventBus. Other pages load in the same WebView. redirectHandled
 * lets the screen hand-off happen at most once.
 */
package app.wallet.webpayment

import android.graphics.Bitmap
import android.net.Uri
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.ErrorReporter
import app.prefs.PrefsManager
import app.provider.ActivityNavigator
import app.theme.showIfElseGone
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ixlevio.R
import com.ixlevio.common.animation.indicators.LoadingIndicatorView
import okhttp3.Request
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import java.net.URLEncoder

/**
 * Hosts a payment page in the web_tnc WebView. It hands off to another screen and closes once a
 * status or taltazo-application redirect is seen.
 */
class PaymentWebController(
    private val view: View,
    private val url: String?,
    private val postData: String?,
    private val amount: Double?,
) {

    companion object {
        /**
         * Each URL is read from a system property on every access and falls back to the literal
         * when the property is unset.
         */
        private val statusUrl get() = System.getProperty("pg_status_url") ?: "https://pay-gateway.example/pg_check_status"
        private val applyTaltazoUrl get() = System.getProperty("pg_apply_taltazo_url") ?: "https://www.pay-gateway.example/razorpay/apply_taltazo"
        /**
         * Has no scheme; isMobikwikUrl strips anything up to "://" before comparing, so the match
         * ignores the scheme.
         */
        private val mobikwikUrl get() = System.getProperty("pg_mobikwik_url") ?: "pay-gateway.example/expenses/payments/mobikwik"

        private const val authHeaderName = "Authorization"
        private const val orderIdParam = "order_id"
        private const val invoiceIdParam = "invoice_id"
    }

    /**
     * Shared by the intercept path and the override path, so whichever sees a status or
     * apply-taltazo URL first is the only one that opens a screen.
     */
    private var redirectHandled = false

    init {
        // The client must be attached before loadInitialUrl, or the first page's start and finish
        // would not toggle the loading indicator.
        configureWebView()
        attachWebViewClient()
        loadInitialUrl()
    }

    fun configureWebView() {

        val webView = view.findViewById<WebView>(R.id.web_tnc)

        webView.settings.apply {
            useWideViewPort = true
            javaScriptEnabled = true
            userAgentString = ""
        }
    }

    fun loadInitialUrl() {
        // With no url nothing is loaded and the WebView stays empty.
        if (url == null) return

        when {

            // AMOUNT FLOW FIRST
            amount != null &&
                    amount != -1.0 -> {

                val finalUrl = appendAmount(url, amount)

                loadUrlWithHeaders(
                    finalUrl,
                    buildAuthHeaders()
                )
            }

            // THEN POST DATA
            else -> {

                loadWithOptionalPost(
                    url,
                    postData
                )
            }
        }
    }

    fun loadUrlWithHeaders(
        url: String,
        headers: Map<String, String>
    ) {

        view.findViewById<WebView>(R.id.web_tnc).loadUrl(
            url,
            headers
        )
    }

    fun appendAmount(
        baseUrl: String,
        amount: Double
    ): String {

        return "$baseUrl?amount=${amount}&showMobile=true"
    }

    fun buildAuthHeaders():
            Map<String, String> {

        // The token is read from the default PrefsManager on each call, so a changed token is
        // picked up on the next load.
        return mapOf(
            authHeaderName
                to
                    PrefsManager.getDefault()
                        .getString(
                            "authentication_token",
                            ""
                        )
        )
    }

    private fun isMobikwikUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return "${uri.authority}${uri.path}".startsWith(mobikwikUrl.substringAfter("://"))
    }

    fun loadWithOptionalPost(
        url: String,
        postData: String?
    ) {

        // Any non-null postData, even an empty one, makes this a POST; the body is the string's
        // UTF-8 bytes.
        if (postData != null) {

            postUrl(url, postData)

        } else {

            loadUrl2(url)
        }
    }

    fun postUrl(
        baseUrl: String,
        data: String
    ) {

        view.findViewById<WebView>(R.id.web_tnc).postUrl(
            baseUrl,
            data.toByteArray()
        )
    }

    fun loadUrl2(
        baseUrl: String
    ) {

        view.findViewById<WebView>(R.id.web_tnc).loadUrl(
            baseUrl
        )
    }

    /**
     * Looks the WebView up on every access rather than holding a reference.
     */
    val webView: WebView
        get() = view.findViewById<WebView>(R.id.web_tnc)

    fun attachWebViewClient() {

        view.findViewById<WebView>(R.id.web_tnc).webViewClient = object : WebViewClient() {

            override fun onPageFinished(
                view: WebView,
                url: String,
            ) {
                // Hides the progress bar and shows the WebView again once a page finishes.
                showLoading(false)
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(
                view: WebView,
                url: String,
                favicon: Bitmap?,
            ) {
                showLoading(true)
                super.onPageStarted(view, url, favicon)
            }


            @Suppress("DEPRECATION")
            override fun shouldInterceptRequest(
                view: WebView?,
                url: String?,
            ): WebResourceResponse? {

                // This url-only overload does work only on API 21 and below: it checks for
                // redirects, then calls sendStatusRequest, which always returns null, so the
                // WebView loads the resource itself.
                return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {

                    handleStatusUrls(view, url)

                    sendStatusRequest(url)

                } else null
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String,
            ): Boolean {

                when {

                    // Checked in order: whatsapp, then status, then apply-taltazo, then anything
                    // else; every branch returns true, so the WebView never loads a URL on its own
                    // here.
                    url.startsWith(
                        "whatsapp://"
                    ) -> {

                        openWhatsApp(
                            view,
                            url
                        )

                        return true
                    }

                    url.startsWith(statusUrl) -> {

                        handleStatusRedirect(
                            view,
                            url
                        )

                        return true
                    }

                    url.startsWith(
                        applyTaltazoUrl
                    ) -> {

                        handleInvoiceRedirect(
                            view,
                            url
                        )

                        return true
                    }

                    else -> {

                        // Loaded here, so the mobikwik pages get the token header; true keeps the
                        // WebView from loading the same page a second time.
                        view.loadUrl(url, if (isMobikwikUrl(url)) buildAuthHeaders() else emptyMap())

                        return true
                    }
                }
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest,
            ): WebResourceResponse? {

                // On newer API levels only the mobikwik check runs here; returning the super
                // result leaves the load to the WebView.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    val url = request.url.toString()
                    // The request headers can't be changed here; the mobikwik pages get the token
                    // header when shouldOverrideUrlLoading loads them.
                    if (url.contains(mobikwikUrl)) {
                        request.requestHeaders?.put(
                            authHeaderName,
                            PrefsManager.getDefault().getString("authentication_token", "")
                        )
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun handleStatusUrls(
        view: WebView?,
        url: String?,
    ) {

        when {

            // Uses contains rather than startsWith, so the status URL matches anywhere in the
            // requested URL.
            url?.contains(statusUrl) == true
                    && !redirectHandled -> {

                // The flag is set before the screen opens, so a repeat of the same URL during the
                // hand-off is ignored.
                redirectHandled = true

                // The id is the order_id query parameter, so ".../pg_check_status?order_id=42"
                // gives "42".
                launchAndClose(
                    view,
                    Uri.parse(url).getQueryParameter(orderIdParam)
                )
            }

            url?.contains(applyTaltazoUrl) == true
                    && !redirectHandled -> {

                redirectHandled = true

                navigateAndClose(
                    view,
                    Uri.parse(url).getQueryParameter(invoiceIdParam)
                )
            }
        }
    }


    private fun sendStatusRequest(url: String?): WebResourceResponse? {
        try {
            val client = OkHttpClient()
            // Only fires for URLs that start with the initial url plus "?" and contain both
            // "amount" and "showMobile", which is the shape appendAmount builds; the call carries
            // the auth header and its response is closed unread.
            if (url?.contains("amount") == true && url.contains("showMobile") && this.url != null && url.startsWith("${this.url}?")) {
                val requestBuilder = Request.Builder()
                requestBuilder.url(url)
                requestBuilder.addHeader(
                    authHeaderName,
                    PrefsManager.getDefault().getString("authentication_token", "")
                )
                FirebasePerfOkHttpClient.execute(
                    client.newCall(requestBuilder.build())
                ).close()
            }

        } catch (e: Exception) {
            // Any failure is recorded to Crashlytics and swallowed, so the page load goes on.
            ErrorReporter.crashlytics.recordException(e)
        }
        return null
    }

    private fun openWhatsApp(
        webView: WebView,
        url: String
    ) {

        // Stops the current load so the WebView does not keep trying the whatsapp scheme.
        webView.findViewById<WebView>(R.id.web_tnc).stopLoading()

        try {
            val uri = Uri.parse(url)
            val message = uri.getQueryParameter("text")
            val phone = uri.getQueryParameter("phone")
            val manager = webView.context.packageManager
            val intent = Intent(Intent.ACTION_VIEW)
            try {
                // The phone is inserted raw, while the text is URL-encoded as UTF-8; a missing
                // text becomes an empty parameter.
                val friendUrl =
                    "https://api.whatsapp.com/send?phone=$phone&text=${
                        URLEncoder.encode(
                            message ?: "",
                            "UTF-8"
                        )
                    }"

                intent.setPackage("com.whatsapp")
                intent.data = Uri.parse(friendUrl)

                // Falls back to the store when no installed app handles the link for the
                // com.whatsapp package.
                if (intent.resolveActivity(manager) == null) {
                    // Throwing here sends control to the outer catch, which opens the store
                    // listing.
                    throw ActivityNotFoundException()
                }

                webView.context.startActivity(intent)
            } catch (e: Exception) {
                // ActivityNotFoundException is rethrown so the outer store fallback runs; any
                // other error is only printed and nothing opens.
                if (e is ActivityNotFoundException) throw e
                e.printStackTrace()
            }
        } catch (e: ActivityNotFoundException) {

            try {
                // Tries the market scheme first; if no app handles it, the web store page opens
                // instead.
                webView.context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + "com.whatsapp")
                    )
                )
            } catch (e: Exception) {
                webView.context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.whatsapp")
                    )
                )
            }
        }
    }

    private fun handleStatusRedirect(
        view: WebView,
        url: String
    ) {
        val uri: Uri = Uri.parse(url)
        // The flag is set even when order_id is missing, in which case no screen opens and later
        // status redirects are still ignored.
        if (!redirectHandled) {
            redirectHandled = true
            uri?.getQueryParameter(orderIdParam)?.let {
                launchAndClose(
                    view,
                    it
                )
            }
        }
    }

    private fun handleInvoiceRedirect(
        view: WebView,
        url: String
    ) {
        val uri: Uri = Uri.parse(url)
        // Works like handleStatusRedirect, but takes invoice_id and opens the application screen.
        if (!redirectHandled) {
            redirectHandled = true
            uri?.getQueryParameter(invoiceIdParam)?.let {
                navigateAndClose(
                    view,
                    it
                )
            }
        }
    }

    private fun navigateAndClose(
        view: WebView?,
        id: String?
    ) {

        ActivityNavigator().openTaltazoApplication(
            view?.context,
            id
        )

        // Posts the same close event as launchAndClose, so whoever subscribes closes the web
        // screen either way.
        EventBus.getDefault().post(
            PaymentWebException(
                "CLOSE_WEB_VIEW"
            )
        )
    }


    /**
     * While loading, the progress bar shows and the WebView is gone; after loading, the reverse.
     */
    fun showLoading(show: Boolean) {
        (view.findViewById<LoadingIndicatorView>(R.id.progress_bar)).showIfElseGone(show)
        view.findViewById<WebView>(R.id.web_tnc).showIfElseGone(!show)
    }

    private fun launchAndClose(
        view: WebView?,
        id: String?
    ) {

        ActivityNavigator().openPaymentStatus(
            view?.context,
            id
        )

        EventBus.getDefault().post(
            PaymentWebException(
                "CLOSE_WEB_VIEW"
            )
        )
    }
}
