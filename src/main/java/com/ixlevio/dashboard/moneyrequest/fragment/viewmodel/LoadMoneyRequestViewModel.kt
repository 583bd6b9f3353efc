/*
 * Drives the load-money screen: it copies text with a toast and an analytics log, starts the
 * gateway-preference fetch on the injected API service, and reports gateway status to analytics.
 * Both sendScreenViewEvent overloads rank processing over blocked over the status code mapped by
 * getPgStatus. The injection in init must have set the service before getPgPreferences runs.
 */
package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.core.common.analytics.AnalyticsSession
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.di3.ComponentFactory
import app.theme.ViewUtils
import app.util.ClipboardUtils
import app.util.ToastUtils
import app.core.dashboard.network.api.DashboardHttpApiService
import app.core.money.PgStatus
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.dashboard.moneyrequest.PgEvents

class LoadMoneyRequestViewModel : ViewModel() {

    lateinit var dashboardHttpApiService: DashboardHttpApiService

    init {
        // Injects dashboardHttpApiService
        val componentFactory = ComponentFactory.getInstance()
        componentFactory.component.inject(this)
    }

    /**
     * Shows the toast first, then copies, then logs loadMoneyCopyType; a null text is handed to
     * ClipboardUtils unchanged.
     */
    fun copyText(text: String?, loadMoneyCopyType: Int) {
        ToastUtils.showShortToast(ViewUtils.getString(this, R.string.text_copied))
        ClipboardUtils.copyToClipboard(LocoApplication.getAppContext(), text)
        AnalyticsEvents.logLoadMoneyCopy(loadMoneyCopyType)
    }

    fun getPgPreferences() {
        dashboardHttpApiService.fetchPgPreferences()
    }

    /**
     * Maps a raw gateway status code to its analytics value, e.g. the code of PG_ENABLED gives
     * VALUE_ENABLED; any other code gives null.
     */
    fun getPgStatus(status: Int): String? {
        return if (status == PgStatus.PG_DISABLED.enumvalue) {
            PgEvents.VALUE_DISABLED
        } else if (status == PgStatus.PG_ENABLED.enumvalue) {
            PgEvents.VALUE_ENABLED
        } else {
            null
        }
    }

    fun sendScreenViewEvent(status: Int, isProcessing: Boolean, isBlocked: Boolean) {
        // The flags win over status: if isProcessing and isBlocked are both true, only the
        // processing event is sent.
        when {
            isProcessing -> {
                EventTracker.trackEvent(
                    AnalyticsConstants.EntityTypes.entityType,
                    AnalyticsSession.trackingId,
                    AnalyticsConstants.EntityTypes.pgStatusKey,
                    PgEvents.VALUE_TRANSACTION_PROCESSING
                )
            }

            isBlocked -> {
                EventTracker.trackEvent(
                    AnalyticsConstants.EntityTypes.entityType,
                    AnalyticsSession.trackingId,
                    AnalyticsConstants.EntityTypes.pgStatusKey,
                    PgEvents.VALUE_BLOCKED
                )
            }

            else -> {
                val pgStatus = getPgStatus(status)
                // Unknown codes map to null, so no event is sent for them.
                if (!pgStatus.isNullOrBlank()) {
                    EventTracker.trackEvent(
                        AnalyticsConstants.EntityTypes.entityType,
                        AnalyticsSession.trackingId,
                        AnalyticsConstants.EntityTypes.pgStatusKey,
                        getPgStatus(status)
                    )
                }
            }
        }
    }

    /**
     * Unlike the three-argument overload, this one sends exactly one event every time, with the
     * amount and a status that may be null. It then overwrites the shared tracking id.
     */
    fun sendScreenViewEvent(
        status: Int,
        isProcessing: Boolean,
        isBlocked: Boolean,
        amount: Long
    ) {
        val pgStatus = when {
            isProcessing -> {
                PgEvents.VALUE_TRANSACTION_PROCESSING
            }

            isBlocked -> {
                PgEvents.VALUE_BLOCKED
            }

            else -> {
                val currentStatus = getPgStatus(status)
                if (!currentStatus.isNullOrBlank()) {
                    getPgStatus(status)
                } else {
                    null
                }
            }
        }
        val eventProperties = EventProperties()
        eventProperties.putLong(AnalyticsConstants.EntityTypes.amountKey, amount)
        eventProperties.putString(AnalyticsConstants.EntityTypes.pgStatusKey, pgStatus)
        EventTracker.trackEvent(
            AnalyticsConstants.EntityTypes.entityType,
            AnalyticsSession.trackingId,
            eventProperties
        )
        // AnalyticsSession.trackingId is shared session state, so later events carry this value.
        // It is set only after this event has been sent with the previous id.
        AnalyticsSession.trackingId = "Add Money"
    }
}
