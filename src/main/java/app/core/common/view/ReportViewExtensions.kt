package app.core.common.view

import android.view.View
import androidx.fragment.app.Fragment
import app.theme.EventBusUtils

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Shown for true, hidden for false or null. */
fun View.toggleVisibility(visible: Boolean?) {
    visibility = if (visible == true) View.VISIBLE else View.GONE
}

/** Subscribes the fragment to EventBus, once. */
fun Fragment.registerEventBus() = EventBusUtils.registerSubscriber(this)

fun Fragment.unregisterEventBus() = EventBusUtils.unregisterSubscriber(this)
