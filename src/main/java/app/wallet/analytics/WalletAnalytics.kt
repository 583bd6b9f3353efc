/*
 * Sends wallet passbook analytics events to Mixpanel through AnalyticsTracker. Every event carries
 * the same source-screen value, and each method builds a fresh EventProperties, so no state is
 * kept between calls.
 */
package app.wallet.analytics

import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

object WalletAnalytics {

    fun logEvent(eventName: String) {
        val props = EventProperties()
        props.putString(AnalyticsConstants.SOURCE_SCREEN, "Wallet Passbook")
        AnalyticsTracker.trackEvent(eventName, props, AnalyticsTracker.Platform.MIXPANEL)
    }

    fun logFilterEvent(filter: String?) {
        val eventName = AnalyticsConstants.PASSBOOK_OPENED
        val props = EventProperties()
        props.putString(AnalyticsConstants.SOURCE_SCREEN, "Wallet Passbook")
        // filter may be null, because WalletPassbookFragment passes null for any passbook type
        // other than 0 to 2; the value is handed to putString unchanged.
        props.putString(AnalyticsConstants.WALLET_TYPE, filter)
        AnalyticsTracker.trackEvent(eventName, props, AnalyticsTracker.Platform.MIXPANEL)
    }

    fun logFiltersApplied(filters: ArrayList<String>) {
        val eventName = AnalyticsConstants.FILTER_APPLIED
        val props = EventProperties()
        props.putString(AnalyticsConstants.SOURCE_SCREEN, "Wallet Passbook")
        props.putStringList(AnalyticsConstants.FILTERS, filters)
        AnalyticsTracker.trackEvent(eventName, props, AnalyticsTracker.Platform.MIXPANEL)
    }
}
