package com.ixlevio.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.ThemeHelper

/**
 * The radio mark of a single-choice row: a filled circle in the brand colour when selected, an
 * empty one otherwise.
 */
class LocoTextViewRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val defaultColors: ColorStateList? = textColors

    init {
        showState(isSelected)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        showState(selected)
    }

    private fun showState(selected: Boolean) {
        text = if (selected) "\u25C9" else "\u25CB"
        if (selected) ThemeHelper.getBrandColor()?.let { setTextColor(it) }
        else defaultColors?.let { setTextColor(it) }
    }
}
