/*
 * Reports add money clicks to Mixpanel through AnalyticsTracker. sendLoadMoneyClick builds one
 * event whose type is fixed to "Add Money", whose status comes from fromEnumValue turning an
 * AddMoneyResultCode value into one of the companion's lowercase strings, and whose amount is
 * passed on as given. The only state is the set of constant strings in the companion, so calls
 * need no setup order.
 */
package com.ixlevio.dashboard.moneyrequest

import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.money.AddMoneyResultCode

class PgEvents {
    companion object {
        val VALUE_SUCCESS by lazy { "success" }
        val VALUE_FAILED by lazy { "failed" }
        val VALUE_PROCESSING by lazy { "processing" }
        val NO_AMOUNT_ENTERED by lazy { "no_amount_entered" }
        val AMOUNT_ZERO by lazy { "amount_zero" }
        val DAILY_LIMIT_EXCEEDED by lazy { "daily_limit_breached" }
        val PER_TXN_LIMIT_EXCEEDED by lazy { "transaction_limit_breached" }
        val VALUE_TRANSACTION_PROCESSING by lazy { "transaction_processing" }
        val VALUE_BLOCKED by lazy { "blocked" }
        val VALUE_DISABLED by lazy { "disabled" }
        val VALUE_ENABLED by lazy { "enabled" }

        fun sendLoadMoneyClick(
            source: Int,
            amount: String?
        ) {
            AnalyticsTracker.trackEvent(
                AnalyticsConstants.EntityTypes.getEventName(),
                EventProperties().apply {
                    putString(AnalyticsConstants.EntityTypes.getTypeKey(), "Add Money")
                    // The status value is null when fromEnumValue finds no matching result code.
                    putString(
                        AnalyticsConstants.EntityTypes.getStatusKey(),
                        fromEnumValue(source)
                    )
                    putString(AnalyticsConstants.EntityTypes.getAmountKey(), amount)

                },
                AnalyticsTracker.AnalyticsService.MIXPANEL
            )
        }


        /**
         * Compares value with each result code's enumvalue in turn; for example, the value of
         * ADD_MONEY_SUCCESS gives "success". Only five codes have a branch, and any other value
         * gives null.
         */
        fun fromEnumValue(value: Int) = when (value) {
            AddMoneyResultCode.NO_AMOUNT_ENTERED.enumvalue -> NO_AMOUNT_ENTERED
            AddMoneyResultCode.AMOUNT_ZERO.enumvalue -> AMOUNT_ZERO
            AddMoneyResultCode.DAILY_LIMIT_EXCEEDED.enumvalue -> DAILY_LIMIT_EXCEEDED
            AddMoneyResultCode.PER_TXN_LIMIT_EXCEEDED.enumvalue -> PER_TXN_LIMIT_EXCEEDED
            AddMoneyResultCode.ADD_MONEY_SUCCESS.enumvalue -> VALUE_SUCCESS
            else -> null
        }


    }
}
