package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.util.ThemeHelper

/**
 * Button filled with the brand colour; a disabled button is dimmed.
 */
class LocoButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        ThemeHelper.getBrandColor()?.let {
            background = ThemeHelper.createRoundedShape(it)
        }
    }

    fun setButtonEnabled(enabled: Boolean) {
        isEnabled = enabled
        alpha = if (enabled) 1.0f else 0.5f
    }

    /** Keeps the look but stops or allows clicks. */
    fun setClickEnabled(enabled: Boolean) {
        isClickable = enabled
        alpha = if (enabled) 1.0f else 0.5f
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
