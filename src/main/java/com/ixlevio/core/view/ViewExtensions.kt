package com.ixlevio.core.view

import android.app.Activity
import android.view.View
import app.theme.ThemeColors

/** The view helpers the map screens import one by one. */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun Activity.setStatusBarBrandColor() = ThemeColors.setStatusBarBrandColor(this)
