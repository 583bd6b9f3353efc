/*
 * An indeterminate ProgressBar tinted with the brand colour; show and hide switch it between
 * visible and gone.
 */
package com.ixlevio.common.animation.indicators

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import app.util.ThemeHelper

/**
 * The app's loading spinner, in the brand colour.
 */
class LoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
        // With no brand colour, the theme's default tint stays.
        ThemeHelper.getBrandColor()?.let { indeterminateTintList = ColorStateList.valueOf(it) }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        // GONE rather than INVISIBLE, so the spinner gives up its layout space.
        visibility = View.GONE
    }
}
