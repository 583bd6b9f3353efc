package app.core.common.theme

import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.ActionBar
import app.util.ThemeHelper

/** Colours the action bar with the brand colour, where a brand colour is set. */
fun ActionBar.setBackgroundColor() {
    ThemeHelper.getBrandColor()?.let { setBackgroundDrawable(ColorDrawable(it)) }
}
