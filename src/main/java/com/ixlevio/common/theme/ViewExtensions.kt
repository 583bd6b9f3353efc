package com.ixlevio.common.theme

import android.view.View
import com.ixlevio.common.application.LocoApplication

/** A string of the app's resources, in the app's current language. */
fun getStringRes(resId: Int): String = LocoApplication.getInstance().getString(resId)

fun View.setViewVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}
