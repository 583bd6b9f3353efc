/*
 * Card view whose constructor hands its current background drawable to
 * ThemeColors.setBrandBackgroundTint.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import app.theme.ThemeColors

class LocoCardViewButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    init {
      ThemeColors.setBrandBackgroundTint(background)
    }
}
