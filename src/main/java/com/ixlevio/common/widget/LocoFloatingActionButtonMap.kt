/*
 * Floating action button variant that, when a brand color is set, changes only the ripple color,
 * derived by RippleColors.rippleColorOf. Its background tint stays as styled.
 */
package com.ixlevio.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.util.ThemeHelper
import com.ui.ripple.RippleColors

@SuppressLint("RestrictedApi")
class LocoFloatingActionButtonMap @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr) {

    init {
        ThemeHelper.getBrandColor()?.toInt()?.let { brandColor ->
            setRippleColor(RippleColors.rippleColorOf(brandColor))
        }
    }
}
