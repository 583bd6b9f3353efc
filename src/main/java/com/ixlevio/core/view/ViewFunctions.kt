package com.ixlevio.core.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.theme.ViewUtils
import org.greenrobot.eventbus.EventBus

/**
 * Small view helpers of the full-screen fragments (the camera).
 */
fun Fragment.hideActionBar() {
    (activity as? AppCompatActivity)?.supportActionBar?.hide()
}

fun setVisible(view: View?, visible: Boolean) = ViewUtils.setVisible(view, visible)

fun showView(view: View?) = ViewUtils.show(view)

/** Lets the fragment go: it stops receiving events once its view is gone. */
fun Fragment.unbind() {
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
}
