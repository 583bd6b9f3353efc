package app.deeplink2

import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.provider.ActivityNavigator
import com.ixlevio.R

class DeepLinkWebViewClient(private val navigator: ActivityNavigator) :
    WebViewClient() {
    /**
     * When the landing page will try to open a web link, it will check if that link is redirectable to the mobile app
     * Then it will try to open that in a corresponding application (if it has that application installed)
     * Links containing redirect_to_external_link are opened from their url, app_name and handler query parameters.
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, webRequest: WebResourceRequest?): Boolean {
        val requestUrl = webRequest?.url?.toString()
        return when {
            requestUrl?.contains(REDIRECT_URL_STRING) == true -> {
                val sanitizedUrl = UrlQuerySanitizer(requestUrl)
                val appName = sanitizedUrl.getValue(APP_NAME)
                val url = sanitizedUrl.getValue(URL_STRING)
                if (appName != null) {
                    openInBrowser(webView, Uri.parse(url))
                } else {
                    //chrome
                    when (sanitizedUrl.getValue(HANDLER)) {
                        HANDLER_CHROME -> {
                            ActivityNavigator.openInChrome(
                                webView?.context, false, url, null
                            )
                        }
                        else -> {
                            navigator.openUrl(webView?.context, url, false)
                        }
                    }
                }
                true
            }
            webRequest?.url?.host == webView?.context?.getString(R.string.ixlevio_deeplink_host) -> false
            else -> {
                val requestUri = webRequest?.url
                if (requestUri != null && LinkUtils.isHandledByApp(requestUri, webView?.context, null)) {
                    openInBrowser(webView, requestUri)
                    true
                } else false
            }
        }
    }

    /**
     * It will forward the special url to browser/ another app which can handle them such as facebook/whatsapp
     * If no application can open the link, it is loaded in the WebView itself
     */
    private fun openInBrowser(webView: WebView?, url: Uri) {
        try {
            val browserIntent = Intent()
            browserIntent.action = Intent.ACTION_VIEW
            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            browserIntent.data = Uri.parse(url.toString())
            webView?.context?.startActivity(browserIntent)
        } catch (ex: Exception) {
            webView?.loadUrl(url.toString())

        }
    }

    companion object {
        private const val REDIRECT_URL_STRING = "redirect_to_external_link"
        private const val APP_NAME = "app_name"
        private const val URL_STRING = "url"
        private const val HANDLER = "handler"
        private const val HANDLER_CHROME = "chrome"
    }
}
