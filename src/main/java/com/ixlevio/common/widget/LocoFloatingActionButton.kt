/*
 * Floating action button that, when a brand color is set, uses it as a single background tint for
 * every state. It also takes its ripple color from RippleColors.rippleColorOf applied to that
 * color. RestrictedApi lint warnings are suppressed for the class.
 */
package com.ixlevio.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.util.ThemeHelper
import com.ui.ripple.RippleColors

@SuppressLint("RestrictedApi")
class LocoFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr) {

    init {
        ThemeHelper.getBrandColor()?.toInt()?.let { brandColor ->
            backgroundTintList = ColorStateList.valueOf(brandColor)
            setRippleColor(RippleColors.rippleColorOf(brandColor))
        }
    }
}
