/*
 * Card view that, on API 23 and above, gets a foreground ripple drawable built from white and the
 * brand color. On older versions, or with no brand color, its foreground is left untouched.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import app.util.ThemeHelper

class LocoCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ThemeHelper.getBrandColor()?.toInt()?.let { brandColor ->
                foreground = ThemeHelper.createRippleDrawable(Color.WHITE, brandColor)
            }
        }
    }

}
