/*
 * Shows a web page inside a WebView and reaches it either through a deep link or through plain
 * "url" and "title" intent extras. onCreate does any work only when the app is initialised: it
 * observes the URL held in LinkViewModel, configures the WebView, and then calls handleIntent,
 * which stores the URL in the view model, so the observer's first load follows that call. A deep
 * link with handler "chrome" is passed to an external browser and this screen closes. The back key
 * walks back through the WebView history before finishing, and the chrome client toggles a loading
 * indicator as progress changes.
 */
package com.ixlevio.webview.generalWebView

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.ui.base.BaseActivity
import app.provider.ActivityNavigator
import app.util.ToastUtils
import app.theme.ViewUtils
import app.deeplink2.DeepLinkWebViewClient
import app.deeplink2.LinkViewModel
import com.ixlevio.R
import com.ixlevio.common.animation.indicators.LoadingIndicatorView

class GeneralWebViewActivity : BaseActivity() {
    private var url: String? = null
    /**
     * Replaced by handleIntent and may become null there; updateTitle then falls back to the app
     * name.
     */
    private var title: String? = ""
    private val viewModel: LinkViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isAppInitialised()) {
            setContentView(R.layout.activity_web_general)
            // Observe URL or handle errors
            viewModel.getUrl().observe(this, Observer { urlFromIntent ->
                if (urlFromIntent.isNullOrBlank()) {
                    ToastUtils.showShortToast("Invalid URL")
                    finish()
                    return@Observer
                }
                val webView = findViewById<WebView>(R.id.general_web_view)
                // restoreState returns null when it cannot restore, so the URL is loaded fresh
                // both on first creation and after a failed restore.
                if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
                    webView.loadUrl(urlFromIntent)
                }
            })

            // Setup WebView
            findViewById<WebView>(R.id.general_web_view).settings.apply {
                javaScriptEnabled = true
            }
            findViewById<WebView>(R.id.general_web_view).webChromeClient = ProgressChromeClient()
            findViewById<WebView>(R.id.general_web_view).webViewClient =
                DeepLinkWebViewClient(navigator = activityNavigator)
            // Runs after the observer is attached; the URL it stores is then delivered to that
            // observer.
            handleIntent()
            updateTitle()
        }
    }

    override fun onViewBound(view: View) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The nullable lookup covers the case where the layout was never set because the app was
        // not initialised.
        findViewById<WebView?>(R.id.general_web_view)?.saveState(outState)
    }

    private fun handleIntent() {
        val data: Uri? = intent.data
        // Handle deep links
        if (data != null && data.host != null && data.host!!.contains(getString(R.string.ixlevio_deeplink_host) ) && !data.getQueryParameter("url").isNullOrBlank()) {
            url = data.getQueryParameter("url")
            val handler = data.getQueryParameter("handler")
            if (handler == "chrome") {
                ActivityNavigator.openUrl(this, false, url, null)
                finish()
                return
            } else {
                title = data.getQueryParameter("title") ?: getString(R.string.app_name)
                viewModel.setUrl(url)
            }

        } else {
            // Handle normal intents
            title = intent?.getStringExtra("title")
            url = intent?.getStringExtra("url")

            viewModel.setUrl(url)
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish()
            // Returning true consumes the key, so the default back handling does not also run.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun updateTitle() {
        setupToolbar(
            title = title ?: getString(R.string.app_name),
            canGoBack = true,
        )
    }

    private fun goBackOrFinish() {
        if (findViewById<WebView>(R.id.general_web_view).canGoBack()) {
            findViewById<WebView>(R.id.general_web_view).goBack()
        } else {
            finish()
        }
    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(
            view: WebView,
            newProgress: Int,
        ) {
            super.onProgressChanged(view, newProgress)
            // Only a progress of exactly 100 hides the indicator; any lower value shows it again.
            if (newProgress == 100) {
                ViewUtils.hide(findViewById<LoadingIndicatorView>(R.id.general_web_progress_bar))
            } else {
                ViewUtils.show(findViewById<LoadingIndicatorView>(R.id.general_web_progress_bar))
            }
        }
    }
}
