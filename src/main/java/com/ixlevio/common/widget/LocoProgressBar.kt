/*
 * Reads the brand colour once, at construction, and tints the indeterminate spinner with it; when
 * ThemeHelper gives no brand colour, the theme's default tint stays.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import app.util.ThemeHelper

/**
 * Indeterminate progress bar in the brand colour.
 */
class LocoProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        ThemeHelper.getBrandColor()?.let { indeterminateTintList = ColorStateList.valueOf(it) }
    }
}
