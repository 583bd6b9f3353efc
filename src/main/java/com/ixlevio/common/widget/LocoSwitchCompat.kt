/*
 * Tints the thumb once, at construction: the brand colour when checked and a fixed colour
 * otherwise; with no brand colour, the theme's tint stays.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import app.util.ThemeHelper

/**
 * A switch whose thumb takes the brand colour when on.
 */
class LocoSwitchCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr) {

    init {
        // The literal is too big for Int, so Kotlin types it as Long; toInt() keeps its 32 ARGB
        // bits.
        ThemeHelper.getBrandColor()?.let { brand ->
            thumbTintList = ThemeHelper.createCheckedColorStates(0xFFBDBDBD.toInt(), brand)
        }
    }
}
