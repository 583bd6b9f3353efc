/*
 * Drives a driver-licence check inside a WebView: it loads the given page, hides page chrome with
 * injected jQuery and hooks the page's check button. That click comes back through the "app"
 * bridge and is sent out on EventBus. The main-thread subscriber then runs a reading script, which
 * calls logData with the table values. When the text read contains "Current", the values are kept
 * and a result card is shown. Otherwise the read is requested again. After that, a valid 10-digit
 * phone number posts the collected details as "save_driver".
 */
package app.webview.license

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.ixlevio.R
import com.ixlevio.common.widget.LocoButton
import com.ixlevio.common.widget.LocoTextInputEditText

import app.analytics.AnalyticsEvents
import app.animation.BounceInterpolator
import app.delay.DelayedAction
import app.callback.VoidAction
import app.theme.ViewUtils
import app.util.ToastUtils
import app.webview.license.model.ScrapedLicenceDetails

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DriverVerifyView(var context: Context, val rootView: View, url: String?) {

    /**
     * Assigned only in logData after a successful read, so showScrapSuccess and the save button
     * rely on that having happened first.
     */
    private lateinit var afterScrapConfig: ScrapedLicenceDetails

    init {
        // Registration comes first so the subscriber below can receive the events posted by the
        // bridge and the click listeners.
        ViewUtils.registerEventBus(this)
        // The JavaScript interface is added before the first load, because a WebView exposes an
        // added interface to pages only from the next load on.
        setupWebSettings()
        setupWebViewClient()
        loadUrl3(url)
        setupClickListeners()
    }

    private fun reloadWebView() {
        rootView.findViewById<WebView>(R.id.web_tnc).reload()
    }

    /**
     * Returns to the form: it stops the tick animation, reloads the page and hides the result and
     * phone views.
     */
    private fun showRetryView() {
        rootView.findViewById<ImageView>(R.id.image_disc).clearAnimation()
        reloadWebView()
        ViewUtils.showView(rootView.findViewById(R.id.web_tnc))
        ViewUtils.hideView(rootView.findViewById(R.id.after_scrap_view))
        ViewUtils.hideView(rootView.findViewById(R.id.phone_number_layout))
        ViewUtils.showView(rootView.findViewById(R.id.save_layout))
        ViewUtils.showView(rootView.findViewById(R.id.add_driver_text))
        AnalyticsEvents.logEvent("Verify_Driver_Again_Verify")
    }



    /*
     * This task will take the driver DL details and get the details of the driver
     * */
    private fun postScrapTask() {
        // Goes through EventBus rather than calling loadUrl directly, because bridge methods run
        // off the main thread and the subscriber is delivered on MAIN.
        EventBus.getDefault()?.post(ScrapException("run_data_scrap_task"))
    }

    /**
     * Plays the bounce animation on the disc image with a resource-configured BounceInterpolator.
     * When it ends, the tick image is rotated by the configured angle over the configured
     * duration.
     */
    private fun animateTick() {
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.bounce_animation
        )
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                rootView.findViewById<ImageView>(R.id.tick)
                    .animate()
                    .rotation(context.resources.getInteger(R.integer.tick_image_rotation_angle).toFloat())
                    .setDuration(context.resources.getInteger(R.integer.tick_image_rotation_duration).toLong())
                    .start()
            }

            override fun onAnimationStart(animation: Animation) {

            }

        })
        val interpolator = BounceInterpolator(
            context.resources.getInteger(R.integer.tick_image_rotation_amplitude).toDouble(),
            context.resources.getInteger(R.integer.tick_image_rotation_frequency).toDouble()
        )
        animation.interpolator = interpolator
        rootView.findViewById<ImageView>(R.id.image_disc).startAnimation(animation)
    }

    fun setupWebViewClient() {
        rootView.findViewById<WebView>(R.id.web_tnc).webViewClient = object : WebViewClient() {

            // Each navigation shows the progress bar and hides the WebView until the page finishes
            // or the main frame fails.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                showLoading(true)
                super.onPageStarted(view, url, favicon)
            }
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures end the loading state; a failed image or script leaves
                // the spinner up until onPageFinished.
                if (request.isForMainFrame) showLoading(false)
            }

            override fun onPageFinished(view: WebView, url: String) {
                showLoading(false)
                // Scripts are injected on every finished page, so a reload or a new page gets the
                // hidden chrome and the button hook again.
                injectWebScripts()
                super.onPageFinished(view, url)
            }
        }
    }

    /**
     * Must run on the main thread because it touches views; it fills each TextView from
     * afterScrapConfig.
     */
    private fun showScrapSuccess() {
        //fetched details of the driver, do something
        animateTick()
        ViewUtils.showView(rootView.findViewById(R.id.after_scrap_view))
        ViewUtils.hideView(rootView.findViewById(R.id.web_tnc))
        ViewUtils.hideView(rootView.findViewById(R.id.progress_bar))
        rootView.findViewById<TextView>(R.id.status).text = afterScrapConfig.status
        rootView.findViewById<TextView>(R.id.name).text = afterScrapConfig.name
        rootView.findViewById<TextView>(R.id.validity_from_to).text =
            "${(afterScrapConfig.startDate)} ${(afterScrapConfig.endDate)}"
        rootView.findViewById<TextView>(R.id.last_transaction_place).text =
            afterScrapConfig.lastTransactionAt
        rootView.findViewById<TextView>(R.id.license_number).text = afterScrapConfig.licenseNumber
        rootView.findViewById<TextView>(R.id.dob).text = afterScrapConfig.dateOfBirth
        AnalyticsEvents.logEvent("Verify_Driver_Scrap_Success")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubmitButtonClicked(event: ScrapException) {
        // Other ScrapException messages posted on the same bus, such as "save_driver", are ignored
        // here.
        if (event.message == "run_data_scrap_task") {
            AnalyticsEvents.logEvent("Verify_Driver_Click_Submit")
            // Hides the non-result tables and page chrome, reads the status, name, dates and last
            // transaction from fixed table rows, and reads the licence number and birth date from
            // the inputs. It passes all of them to JsBridge.logData.
            rootView.findViewById<WebView>(R.id.web_tnc).loadUrl("javascript:" + "\$('.ui-outputpanel > .table:nth-child(5)').css(\"display\",\"none\");\n\$('.ui-datatable-tablewrapper > table').css(\"display\",\"none\");\n\$('.borderstyle,.header-main,.tellator-footer-section').css({'display':'none'});\n\$('.font-bold:contains(\"Class\")').css(\"display\",\"none\");\n\$('.ui-outputpanel > .table:nth-child(4) tr td:first-child').css(\"display\",\"none\");var Details = \$('.ui-outputpanel > .table:nth-child(2) tr').text();var LicenseStatus = \$('.ui-outputpanel > .table:nth-child(2) tr:first-child td:last-child').text();\nvar Name = \$('.ui-outputpanel > .table:nth-child(2) tr:nth-child(2) td:last-child').text();\nvar DateOfIssue = \$('.ui-outputpanel > .table:nth-child(2) tr:nth-child(3) td:last-child').text();var LastTransactionAt = \$('.ui-outputpanel > .table:nth-child(2) tr:nth-child(4) td:last-child').text();var StartDate = \$('.ui-outputpanel > .table:nth-child(4) tr:nth-child(1) td:nth-child(2)').text();var EndDate = \$('.ui-outputpanel > .table:nth-child(4) tr:nth-child(1) td:nth-child(3)').text();var LicenseNumber = \$('.input').val();var DateOfBirth = \$('.ui-calendar input').val();app.logData(Details,LicenseStatus,Name,DateOfIssue,LastTransactionAt,StartDate,EndDate,LicenseNumber,DateOfBirth);")
        }
    }

    /**
     * Exposed to page scripts as "app"; its annotated methods are called by WebView on a
     * background thread, not the UI thread.
     */
    private inner class JsBridge {

        private fun notifyScrapResult() {
            showScrapSuccess()
        }

        @JavascriptInterface
        fun logData(
            details: String,
            status: String,
            name: String,
            dateOfIssue: String,
            lastTransactionAt: String,
            startDate: String,
            endDate: String,
            licenseNumber: String,
            dateOfBirth: String
        ) {
            // The joined row text acts as the readiness check: until it contains "Current", the
            // read is posted again, which repeats until the page shows that text.
            if (details.contains("Current")) {
                ViewUtils.unregisterEventBus(this)
                afterScrapConfig = ScrapedLicenceDetails(
                    status,
                    name,
                    dateOfIssue,
                    lastTransactionAt,
                    endDate,
                    startDate,
                    licenseNumber,
                    dateOfBirth
                )
                // The view update is handed to DelayedAction instead of being called here, since
                // this method is not on the UI thread.
                DelayedAction(VoidAction(this::notifyScrapResult), true)
            } else {
                postScrapTask()
            }
        }

        /**
         * Called by the injected click handler when the page's "Check" control is pressed; the
         * message argument is not used.
         */
        @JavascriptInterface
        fun makeToast(message: String) {
            postScrapTask()
        }
    }

    /**
     * Shows the phone step and copies the entered number into the phone_number label.
     */
    fun showPhoneNumberStep() {
        ViewUtils.showView(rootView.findViewById(R.id.phone_number_layout))
        rootView.findViewById<TextView>(R.id.phone_number).text = rootView.findViewById<LocoTextInputEditText>(R.id.number_text).text.toString()
        ViewUtils.hideView(rootView.findViewById(R.id.save_layout))
        ViewUtils.hideView(rootView.findViewById(R.id.add_driver_text))
    }

    private fun isNumberValid(): Boolean {
        // Counts characters only, so "98765" fails and any 10 characters pass.
        return rootView.findViewById<LocoTextInputEditText>(R.id.number_text).text.toString().length == 10
    }

    private fun injectWebScripts() {
        rootView.findViewById<WebView>(R.id.web_tnc)
            .loadUrl(
                "javascript:" + """$('.skip-navigation-section,.logo-header-section,.navbar>.container,.tellator-footer-section,.navigation-background-nav,.navbar-header,.navbar-default,.borderstyle,.header-main').css({'display':'none'});
${'$'}('nav').css('cssText',"display: none !important;" );"""
            )
        // Attaches a click handler to any span containing "Check"; it writes text into #mymain and
        // calls app.makeToast, starting the read cycle.
        rootView.findViewById<WebView>(R.id.web_tnc).loadUrl(
            "javascript:" + """${'$'}('span:contains("Check")').click(function () {
${'$'}( "#mymain" ).text(function( index ) {
app.makeToast("Toast displayed");});
});"""
        )
    }

    /**
     * The owner must call this to unregister from EventBus and stop the disc animation when the
     * view goes away.
     */
    fun onDestroy() {
        ViewUtils.unregisterEventBus(this)
        rootView.findViewById<ImageView>(R.id.image_disc).clearAnimation()
    }

    /**
     * Toggles the two views in opposite states, e.g. true shows the progress bar and hides the
     * WebView.
     */
    private fun showLoading(show: Boolean) {
        ViewUtils.setVisible(rootView.findViewById(R.id.progress_bar), show)
        ViewUtils.setVisible(rootView.findViewById(R.id.web_tnc), show.not())
    }

    private fun setupClickListeners() {
        rootView.findViewById<TextView>(R.id.verify_driver).setOnClickListener {
            showRetryView()
        }

        rootView.findViewById<CardView>(R.id.manage_driver).setOnClickListener(
            ManageDriverClickListener
        )

        rootView.findViewById<LocoButton>(R.id.single_button).setOnClickListener {
            if (isNumberValid()) {
                AnalyticsEvents.logEvent("Verfiy_Driver_Number_Submit")
                // Stores the number on the details object and posts it as the "save_driver"
                // payload for a listener elsewhere on the bus.
                afterScrapConfig.phoneNumber =
                    rootView.findViewById<LocoTextInputEditText>(R.id.number_text).text.toString()
                EventBus.getDefault().post(ScrapException("save_driver", afterScrapConfig))
            } else {
                ToastUtils.showShortToast(context.getString(R.string.correct_number_enter))
            }
        }

        rootView.findViewById<FrameLayout>(R.id.image_view).setOnClickListener {
            animateTick()
        }
    }

    /**
     * A null url loads nothing, leaving the WebView blank until reloaded.
     */
    private fun loadUrl3(url: String?) {
        url?.let {
            rootView.findViewById<WebView>(R.id.web_tnc).loadUrl(it)
        }
    }

    private fun setupWebSettings() {
        rootView.findViewById<WebView>(R.id.web_tnc).settings.setJavaScriptEnabled(true)
        rootView.findViewById<WebView>(R.id.web_tnc).addJavascriptInterface(JsBridge(), "app")
    }
}
