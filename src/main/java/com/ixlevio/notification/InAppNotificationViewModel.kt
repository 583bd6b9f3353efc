/*
 * Exposes InAppNotifTracker's shared messageData as timerLiveData for the fragment's timer text.
 */
package com.ixlevio.notification

import androidx.lifecycle.ViewModel
import app.dashboard.features.InAppNotifTracker

class InAppNotificationViewModel() : ViewModel() {
    var timerLiveData = InAppNotifTracker.instance.messageData
}
