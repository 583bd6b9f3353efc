package app.core.common.view

import android.view.View

/**
 * Enables a button with its listener, or dims it and drops the listener.
 */
fun View.applyBorderTint(isEnabled: Boolean, listener: View.OnClickListener?) {
    this.isEnabled = isEnabled
    alpha = if (isEnabled) 1f else 0.5f
    setOnClickListener(if (isEnabled) listener else null)
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
