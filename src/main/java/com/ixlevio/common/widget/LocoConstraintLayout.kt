/*
 * Constraint layout that, on API 23 and above, gets a foreground ripple drawable built from white
 * and the brand color. On older versions, or without a brand color, the foreground stays as
 * inflated.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ThemeHelper

class LocoConstraintLayout : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?=null) : super(context, attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ThemeHelper.getBrandColor()?.toInt()?.let { brandColor ->
                foreground = ThemeHelper.createRippleDrawable(Color.WHITE, brandColor)
            }
        }
    }
}
