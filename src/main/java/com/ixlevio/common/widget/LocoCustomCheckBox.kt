/*
 * Image view that acts as a checkbox by replacing its background on every setSelected call.
 * Selected shows the checkbox_active shape recolored to the brand color, and unselected shows
 * checkbox_inactive.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.util.ThemeHelper
import com.ixlevio.R

class LocoCustomCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setSelected(selected: Boolean) {
        // Falls back to the dark_sky_blue resource when no brand color is set, so the selected
        // state always gets a color.
        val brandColor = ThemeHelper.getBrandColor()?.toInt() ?:  ContextCompat.getColor(context, R.color.dark_sky_blue)
        val drawable = if (selected) {
            // If checkbox_active is not a GradientDrawable, the safe cast gives null and the
            // background is cleared for the selected state.
            val gradientDrawable = ContextCompat.getDrawable(context, R.drawable.checkbox_active) as? GradientDrawable
            gradientDrawable?.let {
                it.setColor(brandColor)
                it
            }
        } else {
            ContextCompat.getDrawable(context, R.drawable.checkbox_inactive)
        }
        background = drawable
        super.setSelected(selected)
    }
}
