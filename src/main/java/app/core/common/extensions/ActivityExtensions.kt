package app.core.common.extensions

import android.app.Activity
import android.view.View
import app.theme.EventBusUtils
import app.theme.ThemeColors

/** Subscribes the screen to EventBus, once. */
fun Activity.registerEventBus() = EventBusUtils.registerSubscriber(this)

fun Activity.unregisterEventBus() = EventBusUtils.unregisterSubscriber(this)

fun Activity.setStatusBarBrandColor() = ThemeColors.setStatusBarBrandColor(this)

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows a view laid out hidden, brought to the front of its siblings. */
fun View.prepareView() {
    visibility = View.VISIBLE
    bringToFront()
}

/** A string of the app's resources. */
fun getString(resId: Int): String = com.ixlevio.common.application.LocoApplication.getInstance().getString(resId)
