/*
 * Applies the brand colour from ThemeHelper.getBrandColor to action bars, toolbars, drawables,
 * progress bars, images, text and the status bar. Most helpers do nothing when there is no brand
 * colour. The two action-bar setters fall back instead: one clears the background, the other sets
 * the stock bg_action_bar drawable. The variants that take an explicit tint colour skip the
 * lookup. The ThemeColors object exposes these as static methods, mostly by forwarding to the
 * top-level functions.
 */
package app.theme

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.color.darken
import app.util.ThemeHelper
import com.ixlevio.R
import com.ixlevio.common.widget.LocoToolbar
import androidx.appcompat.app.AppCompatActivity

fun androidx.appcompat.app.ActionBar.setToolbarColor() {
    ThemeHelper.getBrandColor()?.also {
        val brandColor = it
        setBackgroundDrawable(ColorDrawable(brandColor))
    }
}

fun setActionBarBrandColor(activity: AppCompatActivity?) {
    activity?.apply {
        // The return inside run leaves the whole function, so without a brand colour the
        // background is cleared and nothing else happens.
        val brandColor = ThemeHelper.getBrandColor()?.takeIf {
            true
        } ?: run {
            supportActionBar?.setBackgroundDrawable(null as Drawable?)
            return
        }
        supportActionBar?.setBackgroundDrawable(ColorDrawable(brandColor))
    }
}

fun setActionBarBackground(activity: AppCompatActivity?) {
    activity?.apply {
        // Without a brand colour the stock bg_action_bar drawable is set unchanged.
        val brandColor = ThemeHelper.getBrandColor()?.takeIf {
            true
        } ?: run {
            supportActionBar?.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_action_bar))
            return
        }
        val wrapDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_action_bar)
        wrapDrawable.let {
            // Only the border_color layer is recoloured, and only when that layer is a
            // GradientDrawable. If the drawable is not a LayerDrawable, colorChangedDrawable is
            // null, and the bar background is then set to null.
            val colorChangedDrawable = it as? LayerDrawable
            val borderColorShape =
                    colorChangedDrawable?.findDrawableByLayerId(R.id.border_color) as?
                            GradientDrawable?
            borderColorShape?.setColor(brandColor)
            supportActionBar?.setBackgroundDrawable(colorChangedDrawable)
        }
    }
}


fun LocoToolbar.setToolbarColor() {
    ThemeHelper.getBrandColor()?.also {
        this.setBackgroundColor(it)
    }

}

fun Drawable.setBackgroundTintColor(tintColor: Int) {
    // SRC_ATOP paints the tint only where the drawable has pixels and keeps its alpha, so a
    // rounded shape stays rounded in the new colour.
    this.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
}

fun Drawable.setBackgroundTintColor() {
    ThemeHelper.getBrandColor()?.also { this.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP) }
}

fun ProgressBar.setIndeterminateTintCompat() {
    // Returns without any change when there is no brand colour.
    val brandColor = ThemeHelper.getBrandColor()?.takeIf {
        true
    } ?: run {
        return
    }
    // indeterminateTintList needs API 21, so older versions go through the DrawableCompat calls.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        this.indeterminateTintList = ColorStateList.valueOf(brandColor)
    } else {
        val indeterminateDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(indeterminateDrawable)
        androidx.core.graphics.drawable.DrawableCompat.setTint(indeterminateDrawable, brandColor)
        this.indeterminateDrawable = androidx.core.graphics.drawable.DrawableCompat.unwrap(indeterminateDrawable)
    }
}

fun AppCompatImageView.setSvgColor() {
    ThemeHelper.getBrandColor()?.also {
        // SRC_IN replaces the image's colours with the brand colour but keeps its transparent
        // areas.
        this.setColorFilter(it, PorterDuff.Mode.SRC_IN)
    }

}

fun AppCompatImageView.setSvgColor(tintColor: Int) {
    this.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
}

fun setStatusBarBrandColor(activity: Activity?) {
    val brandColor =
            (ThemeHelper.getBrandColor() ?: return)
    // Needs API 21 and a non-null activity; otherwise it does nothing.
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for statusBarColor to apply, and the colour
    // used is darken() of the brand colour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity != null) {
        val window = (activity.window ?: return)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = brandColor.darken()
    }
}

fun AppCompatTextView.setBrandTextColor() {
    ThemeHelper.getBrandColor()?.also { this.setTextColor(it) }
}

/**
 * The calls above by the class name the screens use.
 */
object ThemeColors {
    @JvmStatic
    fun setStatusBarBrandColor(activity: Activity?) = app.theme.setStatusBarBrandColor(activity)

    @JvmStatic
    fun setActionBarBackground(activity: AppCompatActivity?) = app.theme.setActionBarBackground(activity)

    @JvmStatic
    fun setActionBarBrandColor(activity: AppCompatActivity?) = app.theme.setActionBarBrandColor(activity)

    @JvmStatic
    fun setToolbarColor(actionBar: androidx.appcompat.app.ActionBar?) {
        actionBar?.setToolbarColor()
    }

    @JvmStatic
    fun setToolbarBrandColor(toolbar: android.view.View) {
        ThemeHelper.getBrandColor()?.also { toolbar.setBackgroundColor(it) }
    }

    @JvmStatic
    fun setBrandBackgroundTint(drawable: Drawable?) {
        drawable?.setBackgroundTintColor()
    }

    @JvmStatic
    fun setBrandTextColor(textView: AppCompatTextView) = textView.setBrandTextColor()

    @JvmStatic
    fun setSvgTint(imageView: android.widget.ImageView, tintColor: Int) {
        imageView.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }
}
