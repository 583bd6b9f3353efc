/*
 * Central source of app colors and drawables, all resolved through the application context. An
 * optional brand color, gated by a device feature flag, is read once from non-deleting preferences
 * and cached in memory. Where present, it overrides default colors in tinting. The remaining
 * helpers build color state lists, ripple and state-list backgrounds, rounded shapes and a vector
 * icon with a toggleable badge.
 */
package app.util

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import app.prefs.PrefsManager
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication

object ThemeHelper {
    /**
     * Resolved when the object initializes, so the application context must be ready when
     * ThemeHelper is first used.
     */
    @JvmField
    val dotColor = getColor(R.color.dot_color)
    @JvmField
    val transparentColor = getColor(R.color.transparent)
    /**
     * Public and mutable; filled by the first getBrandColor read or by setBrandColor.
     */
    @JvmField
    var cachedBrandColor: Int? = null

    /**
     * Returns null whenever the feature is off, even if a value is cached. Otherwise it returns
     * the cached color, or parses and caches the stored code, which defaults to #004681.
     * Color.parseColor throws IllegalArgumentException on a malformed stored code.
     */
    @JvmStatic
    fun getBrandColor(): Int? {
        if (!DeviceUtils.isFeatureEnabled()) {
            return null
        }
        return cachedBrandColor ?: run {
            val prefsManager = PrefsManager.getNonDeleting()
            Color.parseColor(
                prefsManager.getString(
                    "WLP_BRAND_COLOR_CODE",
                    "#004681"
                )
            ).also { cachedBrandColor = it }
        }
    }

    @JvmStatic
    fun brandColorOr(defaultColor: Int): Int {
        return getBrandColor() ?: defaultColor
    }

    /**
     * Returns the brand color at alpha 0x33, so 0xFF004681 becomes 0x33004681; otherwise the
     * resource color unchanged.
     */
    @JvmStatic
    fun getTintedColor(id: Int): Int {
        return getBrandColor()?.let { blendColors(it, 0x33) } ?: getColor(id)
    }

    @JvmStatic
    fun getDrawableRes(resId: Int): Drawable? {
        return androidx.core.content.ContextCompat.getDrawable(LocoApplication.getContext(), resId)
    }

    /**
     * Parses before saving, so an invalid code throws and nothing is written. Has no effect when
     * the feature is off.
     */
    @JvmStatic
    fun setBrandColor(colorCode: String) {
        if (!DeviceUtils.isFeatureEnabled()) {
            return
        }
        cachedBrandColor = Color.parseColor(colorCode)
        val prefsManager = PrefsManager.getNonDeleting()
        prefsManager.putString("WLP_BRAND_COLOR_CODE", colorCode)
    }

    /**
     * Replaces the alpha byte of background rather than mixing two colors; alpha runs from 0 to
     * 255.
     */
    @JvmStatic
    fun blendColors(background: Int, alpha: Int): Int {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(background, alpha)
    }

    /**
     * All eight corner radii are zero, so the corners are square.
     */
    fun createRoundedShape(color: Int): Drawable {
        val radius = FloatArray(8)
        val shape = RoundRectShape(radius, null, null)
        return ShapeDrawable(shape).apply {
            paint.color = color
        }
    }

    /**
     * A negated attribute matches views lacking that state, and the unfocused entry is listed
     * first.
     */
    fun createFocusedColorStates(unfocusedColor: Int, focusedColor: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_focused)
        )
        val colors = intArrayOf(unfocusedColor, focusedColor)
        return ColorStateList(states, colors)
    }

    fun createPressedColorStates(unpressedColor: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_pressed)
        )
        val colors = intArrayOf(unpressedColor)
        return ColorStateList(states, colors)
    }

    /**
     * From API 21 on, a ripple with no content uses the rounded shape as its mask, which bounds
     * where the ripple draws. Older versions get the state-list fallback, with rippleColor as the
     * highlight.
     */
    fun createRippleDrawable(color: Int, rippleColor: Int): Drawable {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val rippleState = ColorStateList.valueOf(rippleColor)
            val rippleMask = createRoundedShape(color)
            RippleDrawable(rippleState, null, rippleMask)
        } else {
            createStateListDrawable(color, rippleColor)
        }
    }

    /**
     * A state list returns the first matching entry, so the empty set must stay last as the
     * catch-all default.
     */
    fun createStateListDrawable(color: Int, rippleColor: Int): StateListDrawable {
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(rippleColor))
            addState(intArrayOf(android.R.attr.state_focused), ColorDrawable(rippleColor))
            addState(intArrayOf(android.R.attr.state_activated), ColorDrawable(rippleColor))
            addState(intArrayOf(), ColorDrawable(color))
        }
    }

    fun createSelectedColorStates(unselectedColor: Int, selectedColor: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected)
        )
        val colors = intArrayOf(unselectedColor, selectedColor)
        return ColorStateList(states, colors)
    }

    fun getColor(colorRes: Int): Int {
        return androidx.core.content.ContextCompat.getColor(LocoApplication.getContext(), colorRes)
    }

    /**
     * Loads the vector into a RichPathView and recolors the paths named badge_inside and
     * badge_border, skipping any that are missing. With showBadge, the dot fills with dotColor and
     * the border strokes in badgeColor; otherwise both paths turn transparent.
     */
    @JvmStatic
    fun createBadgeDrawable(
        resourceId: Int,
        showBadge: Boolean,
        badgeColor: Int
    ): Drawable {
        val vectorMaster = com.richpath.RichPathView(LocoApplication.getContext())
        vectorMaster.setVectorDrawable(resourceId)
        val badge = vectorMaster.findRichPathByName("badge_inside")
        val border = vectorMaster.findRichPathByName("badge_border")
        if (showBadge) {
            badge?.fillColor = dotColor
            badge?.strokeColor = transparentColor
            border?.fillColor = transparentColor
            border?.strokeColor = badgeColor
        } else {
            badge?.fillColor = transparentColor
            badge?.strokeColor = transparentColor
            border?.fillColor = transparentColor
            border?.strokeColor = transparentColor
        }
        return vectorMaster.getDrawable()
    }

    /**
     * Same two-entry pattern as the focused and selected lists, keyed on the checked state.
     */
    fun createCheckedColorStates(uncheckedColor: Int, checkedColor: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(uncheckedColor, checkedColor)
        return ColorStateList(states, colors)
    }
}
