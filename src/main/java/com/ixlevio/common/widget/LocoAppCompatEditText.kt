/*
 * EditText that tints its cursor and text with the brand color once, at construction. When
 * ThemeHelper returns no brand color, both are left as the theme and attributes set them.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.app.core.theme.EditTextColors
import app.util.ThemeHelper

class LocoAppCompatEditText(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs) {

    init {
        ThemeHelper.getBrandColor()?.toInt()?.let { brandColor ->
            EditTextColors.setCursorTint(this, brandColor)
            EditTextColors.setTextTint(this, brandColor)
        }
    }
}
