package app.base.common.util

import android.view.View
import app.theme.EventBusUtils

/** Registers the screen on the default event bus, once. */
fun registerEventBus(subscriber: Any) = EventBusUtils.registerSubscriber(subscriber)

/** Takes the screen off the default event bus, if it is on it. */
fun unregisterEventBus(subscriber: Any) = EventBusUtils.unregisterSubscriber(subscriber)

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}
