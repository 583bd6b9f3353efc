/*
 * Turns a text view into a clickable outlined button: at construction, and whenever
 * applyBorderTint is called again, the text and a rounded stroke take the brand colour.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.ThemeHelper

/**
 * Text button with a brand-coloured border and text.
 */
class LocoTextViewBorderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isClickable = true
        applyBorderTint()
    }

    fun applyBorderTint() {
        ThemeHelper.getBrandColor()?.let { color ->
            setTextColor(color)
            background = GradientDrawable().apply {
                // One dp rounded down, never below one pixel: at density 0.75 the stroke is 1px,
                // and at 2.0 it is 2px.
                setStroke((resources.displayMetrics.density * 1).toInt().coerceAtLeast(1), color)
                cornerRadius = resources.displayMetrics.density * 4
            }
        }
    }
}
