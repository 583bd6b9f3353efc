package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.util.ThemeHelper

/**
 * Image view whose picture is tinted with the brand colour when one is set.
 */
class LocoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        ThemeHelper.getBrandColor()?.let { setColorFilter(it) }
    }
}
