package app.core.shared.view

import android.view.View
import androidx.fragment.app.Fragment
import app.theme.EventBusUtils

/** The view and event-bus helpers the home tabs import one by one. */
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun Fragment.registerEventBus() = EventBusUtils.registerSubscriber(this)

fun Fragment.unregisterEventBus() = EventBusUtils.unregisterSubscriber(this)
