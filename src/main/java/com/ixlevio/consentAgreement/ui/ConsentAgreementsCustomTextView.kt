package com.ixlevio.consentAgreement.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.dateformat.LegalLinks
import app.taltazo.inject.DownloadHelper
import app.main.common.view.setClickableSpans
import app.util.DateUtils
import com.ixlevio.R

/**
 * ConsentAgreementsCustomTextView is a custom TextView that displays clickable links
 * for "Terms of Use", "Privacy Policy", and "Service Agreement".
 * Clicking on these links initiates the download of the respective PDF documents.
 */
class ConsentAgreementsCustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Created on the first link click or on detach, whichever comes first.
     */
    private val downloadManager by lazy { DownloadHelper(context) }

    var spannableText: SpannableStringBuilder? = null

    /**
     * The links are built at construction, including XML inflation, and rebuilt when the view is
     * reattached after being cleared.
     */
    init {
        setupAgreementLinks()
    }

    /**
     * Sets up the clickable spans for the agreement links and adds them to the TextView.
     * Clicking a link starts the download of the corresponding PDF using the download helper.
     */
    private fun setupAgreementLinks() {
        val termsOfUseUrl = LegalLinks.TERMS_OF_USE_URL
        val privacyPolicyUrl = LegalLinks.PRIVACY_POLICY_URL
        val masterServiceAgreementUrl = LegalLinks.SERVICE_AGREEMENT_URL

        // Link texts shown in the view
        val termsOfUseString = context.getString(R.string.terms_of_use)
        val privacyPolicyString = context.getString(R.string.privacy_policy)
        val serviceAgreementString = context.getString(R.string.service_agreement)


        // Format the date and reuse it where needed
        val currentDate = DateUtils.formatEpochString(System.currentTimeMillis().toString())

        // Set clickable spans with respective PDF download actions
        spannableText = setClickableSpans(
            textView = this, // 'this' refers to the current TextView
            Pair(termsOfUseString, View.OnClickListener {
                downloadManager.startDownload(
                    termsOfUseUrl,
                    "type_doc_pdf",
                    resources.getString(R.string.termsofuse_filename, currentDate),
                    "event_download_terms_of_use"
                )
            }),
            Pair(privacyPolicyString, View.OnClickListener {
                downloadManager.startDownload(
                    privacyPolicyUrl,
                    "type_doc_pdf",
                    resources.getString(R.string.privacypolicy_filename, currentDate),
                    "event_download_privacy_policy"
                )
            }),
            Pair(serviceAgreementString, View.OnClickListener {
                downloadManager.startDownload(
                    masterServiceAgreementUrl,
                    "type_doc_pdf",
                    resources.getString(R.string.serviceagreement_filename, currentDate),
                    "event_download_service_agreement"
                )
            })
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (spannableText == null) setupAgreementLinks()
    }

    /**
     * On detach the download receiver is unregistered, and the spans, text and movement method are
     * cleared. This drops the click listeners that capture this view. A reattached view rebuilds
     * the links.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        downloadManager.unregisterDownloadReceiver()
        spannableText?.clearSpans()
        setText("")
        movementMethod = null
        spannableText = null
    }
}
