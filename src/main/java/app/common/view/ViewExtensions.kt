/*
 * Three helpers set visibility, collapsing hidden views with GONE; the rest forward image loading
 * and EventBus subscription to app.theme.
 */
package app.common.view

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.theme.EventBusUtils
import app.theme.loadImage as loadUrl

/** The view and event-bus helpers the cards tab imports one by one. */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The import alias lets this wrapper share the name loadImage without calling itself.
 */
fun ImageView.loadImage(url: String?) = loadUrl(url)

fun Fragment.registerEventBus() = EventBusUtils.registerSubscriber(this)

fun Fragment.unregisterEventBus() = EventBusUtils.unregisterSubscriber(this)
