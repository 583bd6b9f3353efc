package com.ui.ripple

import android.content.res.ColorStateList
import androidx.core.graphics.ColorUtils

/**
 * The ripple shown over a brand-coloured control: the brand colour at a quarter opacity.
 */
object RippleColors {

    @JvmStatic
    fun rippleColorOf(color: Int): ColorStateList =
        ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 0x40))
}
