/*
 * Bottom navigation bar that is not tinted at construction. Its owner must call
 * applyNavigationColors to set the icon, text and ripple color lists from the brand color, and
 * that call does nothing when no brand color is available. The two icon setters each replace one
 * menu item's icon with a badge drawable in the given color. They differ only in the selected flag
 * passed to ThemeHelper.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import app.util.ThemeHelper
import com.google.android.material.bottomnavigation.BottomNavigationView

class LocoBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr) {

    fun setMenuItemIcon(menuItem: MenuItem, color:Int) {
        menuItem.setIcon(ThemeHelper.createBadgeDrawable(color, false, -1))
    }

    fun setMenuItemSelectedIcon(menuItem: MenuItem, color:Int) {
        menuItem.setIcon(ThemeHelper.createBadgeDrawable(color, true, -1))
    }

    fun applyNavigationColors() {
        ThemeHelper.getBrandColor()?.toInt()?.let { brandColor ->
            // Apply brand colors consistently across all navigation items
            itemIconTintList =
                ThemeHelper.createSelectedColorStates(brandColor, brandColor)
            itemTextColor =
                ThemeHelper.createCheckedColorStates(brandColor, brandColor)
            itemRippleColor = ThemeHelper.createPressedColorStates(brandColor)
        }
    }
}
