/*
 * Checkbox whose button is tinted at construction from a checked-state color list. The list is
 * built from the unselected_state color resource and the brand color. From API 21 it sets the
 * framework buttonTintList, while older versions use AppCompat's supportButtonTintList. With no
 * brand color, the button keeps its default tint.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import app.util.ThemeHelper
import com.ixlevio.R

class LocoCheckbox : AppCompatCheckBox {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        ThemeHelper.getBrandColor()?.toInt()?.let { brandColor ->
            val colorStates = ThemeHelper.createCheckedColorStates(
                ContextCompat.getColor(context, R.color.unselected_state),
                brandColor
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                buttonTintList = colorStates
            } else if(this != null){
                supportButtonTintList = colorStates
            }
        }
    }
}
