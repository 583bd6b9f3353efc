package com.ixlevio.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.theme.ThemeColors

/**
 * Custom TextView that supports brand color tinting for text and compound drawables
 */
@SuppressLint("AppCompatCustomView")
class LocoBrandColorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // Default to tinting text color
        ThemeColors.setBrandTextColor(this)
        // Tints the drawables already set from XML at inflation.
        tintCompoundDrawables()
    }


    /**
     * Applies brand color to compound drawables (drawableStart, drawableEnd, etc.)
     */
    private fun tintCompoundDrawables() {
        // Empty slots are null and are skipped.
        compoundDrawablesRelative.forEach { drawable ->
            drawable?.let {
                ThemeColors.setBrandBackgroundTint(it)
            }
        }
    }

    /**
     * Updates the drawable end and reapplies tinting
     */
    fun setDrawableEnd(drawableRes: Int) {
        // Resource 0 clears the start, top and bottom drawables. The new end drawable arrives
        // untinted, so tinting runs again.
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
        tintCompoundDrawables()
    }

}
