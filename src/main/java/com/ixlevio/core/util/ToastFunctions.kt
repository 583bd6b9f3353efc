package com.ixlevio.core.util

import android.content.Context
import android.widget.Toast

/** A short toast with the message; nothing for a null or empty one. */
fun Context.showShortToast(message: String?) {
    if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
