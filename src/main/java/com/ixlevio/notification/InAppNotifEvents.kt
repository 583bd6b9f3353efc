/*
 * Sends in-app notification analytics to Mixpanel through AnalyticsTracker. There are two events:
 * a button click and a view. Both tag the event with a type derived from maxTimesScreenVisibility.
 */
package com.ixlevio.notification

import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

object InAppNotifEvents {

    /**
     * Records which button was pressed, on which screen, for which campaign, and the elapsed time
     * the caller measured.
     */
    fun buttonClickEvent(buttonName: String?, campaignName: String?, timeElapsed : Long, maxTimesScreenVisibility : Long, screenName : String) {
        val logMessage = "inside buttonClickEvent sending timeElapsed : $timeElapsed , screenName : $screenName"
        val type = getType(maxTimesScreenVisibility)
        AnalyticsTracker.trackEvent(
            AnalyticsConstants.EntityTypes.buttonClickEvent(),
            EventProperties().apply {
                putString(AnalyticsConstants.EntityTypes.buttonName(), buttonName)
                putString(AnalyticsConstants.EntityTypes.screenName(), screenName)
                putString(AnalyticsConstants.EntityTypes.campaignName(), campaignName)
                putLong(AnalyticsConstants.EntityTypes.timeElapsed(), timeElapsed)
                putString(AnalyticsConstants.EntityTypes.type(), type)
            }, AnalyticsTracker.AnalyticsService.MIXPANEL)
    }

    /**
     * Unlike the click event, this one also records maxTimesScreenVisibility itself and stores the
     * elapsed time under the time key.
     */
    fun logInAppNotifViewEvent(timeElapsed: Long, maxTimesScreenVisibility: Long, campaignName: String?, screenName: String) {
        val logMessage = "inside logInAppNotifViewEvent sending time : $timeElapsed , screenName : $screenName"
        val type = getType(maxTimesScreenVisibility)
        AnalyticsTracker.trackEvent(
            AnalyticsConstants.EntityTypes.viewEvent(),
            EventProperties().apply {
                putString(AnalyticsConstants.EntityTypes.screenName(), screenName)
                putString(AnalyticsConstants.EntityTypes.campaignName(), campaignName)
                putLong(AnalyticsConstants.EntityTypes.maxTimesScreenVisibility(), maxTimesScreenVisibility)
                putString(AnalyticsConstants.EntityTypes.type(), type)
                putLong(AnalyticsConstants.EntityTypes.time(), timeElapsed)
            }, AnalyticsTracker.AnalyticsService.MIXPANEL)
    }

    /**
     * A value of 0 maps to "optional", and any other value, for example 5, maps to "forced".
     */
    private fun getType(maxTimesScreenVisibility: Long) = if (maxTimesScreenVisibility == 0L) "optional" else "forced"
}
