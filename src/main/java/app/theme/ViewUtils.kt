/*
 * Static helpers that screens call from Java and Kotlin: visibility setters; short fade, slide and
 * rotate animations; brand-colour styling from ThemeHelper; password toggling; string lookup; and
 * EventBus registration. Many entries are aliases. The visibility aliases end in show, hide or a
 * direct visibility write, and the EventBus aliases end in EventBusUtils. Each helper that takes a
 * nullable view does nothing when that view is null.
 */
package app.theme

import android.animation.ObjectAnimator
import android.app.Activity
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.util.ThemeHelper
import com.ixlevio.common.application.LocoApplication

/**
 * View, theme and EventBus helpers the screens share.
 */
object ViewUtils {

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun showView(view: View?) = show(view)

    @JvmStatic
    fun hideView(view: View?) = hide(view)

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        // Here a hidden view is always GONE. The three-argument overload can keep the view's space
        // with INVISIBLE.
        if (visible) show(view) else hide(view)
    }

    /** Hidden views are GONE, or only INVISIBLE (keeping their space) when gone is false. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean, gone: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else if (gone) View.GONE else View.INVISIBLE
    }

    @JvmStatic
    fun setViewVisible(view: View?, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun showIf(view: View?, visible: Boolean) = setVisible(view, visible)

    /**
     * The flag is inverted: setGone(v, true) hides the view and setGone(v, false) shows it.
     */
    @JvmStatic
    fun setGone(view: View?, gone: Boolean) = setVisible(view, !gone)

    /**
     * With goneWhenHidden false a hidden view keeps its space (INVISIBLE).
     */
    @JvmStatic
    @JvmOverloads
    fun setVisibility(view: View?, visible: Boolean, goneWhenHidden: Boolean = true) {
        // visible is checked first, so goneWhenHidden only matters when hiding. For example,
        // (false, false) gives INVISIBLE.
        view?.visibility = when {
            visible -> View.VISIBLE
            goneWhenHidden -> View.GONE
            else -> View.INVISIBLE
        }
    }

    @JvmStatic
    fun showLoader(loader: View?) = show(loader)

    @JvmStatic
    fun hideLoader(loader: View?) = hide(loader)

    /**
     * Fades the view in or out; without animation it just shows or hides it.
     */
    @JvmStatic
    fun animateVisibility(view: View?, visible: Boolean, animate: Boolean) {
        view ?: return
        // Without animation, a hidden view is GONE, the same as with setVisible.
        if (!animate) return setVisible(view, visible)
        if (visible) {
            // Alpha is reset to 0 before showing, so the fade starts from fully transparent even
            // after a fade-out left the view at alpha 0.
            view.alpha = 0f
            show(view)
            view.animate().alpha(1f).setDuration(200).start()
        } else {
            // GONE is set only when the 200 ms fade ends, so the view keeps its space while it
            // fades. Its alpha stays 0 afterwards, which the fade-in branch resets.
            view.animate().alpha(0f).setDuration(200).withEndAction { hide(view) }.start()
        }
    }

    @JvmStatic
    fun rotate(view: View, from: Float, to: Float) {
        ObjectAnimator.ofFloat(view, View.ROTATION, from, to).setDuration(200).start()
    }

    /**
     * Slides the view up into place (show) or down out of sight (hide).
     */
    @JvmStatic
    fun slide(view: View, show: Boolean) {
        if (show) {
            show(view)
            // The view starts one full height below its place. A view not yet laid out has height
            // 0, so it appears without sliding.
            view.translationY = view.height.toFloat()
            view.animate().translationY(0f).setDuration(200).start()
        } else {
            // translationY keeps the height after hiding. The show branch sets it again before
            // animating.
            view.animate().translationY(view.height.toFloat()).setDuration(200).withEndAction { hide(view) }.start()
        }
    }

    /**
     * Clears a recycled row's text before it is filled again.
     */
    @JvmStatic
    fun reset(textView: TextView?) {
        textView?.text = ""
        // The view is also made visible, which undoes a GONE left from the row's earlier binding.
        show(textView)
    }

    @JvmStatic
    fun getString(caller: Any?, resId: Int): String = LocoApplication.getContext().getString(resId)

    @JvmStatic
    fun getLabel(caller: Any?, resId: Int): String = getString(caller, resId)

    @JvmStatic
    fun togglePasswordVisibility(editText: EditText, toggle: ImageView) {
        // The current state is read from the transformation method. A PasswordTransformationMethod
        // means the text is masked, so the toggle switches it to plain text and marks the icon
        // selected.
        val hidden = editText.transformationMethod is PasswordTransformationMethod
        editText.transformationMethod =
            if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        toggle.isSelected = hidden
        // Puts the cursor at the end of the text after the switch; null text gives position 0.
        editText.setSelection(editText.text?.length ?: 0)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView?, url: String?) {
        // A null or empty url loads nothing, through the loadImage extension.
        imageView?.loadImage(url)
    }

    /** Tints a view's background (or an image's drawable) with the brand colour. */
    @JvmStatic
    fun styleView(view: View?) {
        // When ThemeHelper has no brand colour, nothing is tinted.
        val brandColor = ThemeHelper.getBrandColor() ?: return
        // An ImageView gets a colour filter on its image. Any other view has its background
        // tinted, and a view without a background is left unchanged.
        if (view is ImageView) view.setColorFilter(brandColor) else view?.background?.setBackgroundTintColor(brandColor)
    }

    @JvmStatic
    fun applyTextStyle(textView: TextView?) {
        ThemeHelper.getBrandColor()?.let { textView?.setTextColor(it) }
    }

    @JvmStatic
    fun applyTheme(activity: AppCompatActivity) {
        setStatusBarBrandColor(activity)
        setActionBarBrandColor(activity)
    }

    /**
     * This is the same as setButtonEnabled below: a disabled button is drawn at half alpha and
     * loses its click listener.
     */
    @JvmStatic
    fun applyButtonState(button: View, enabled: Boolean, clickListener: View.OnClickListener?) =
        button.setButtonEnabled(enabled, clickListener)

    @JvmStatic
    fun setButtonEnabled(button: View, enabled: Boolean, clickListener: View.OnClickListener?) =
        button.setButtonEnabled(enabled, clickListener)

    /** Tells the camera screens when the camera permission has just been granted. */
    @JvmStatic
    fun onPermissionsResult(activity: Activity, permissions: Array<out String>) {
        // Posts only when CAMERA was among the requested permissions and is granted now. Any other
        // result posts nothing.
        if (android.Manifest.permission.CAMERA in permissions &&
            ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            org.greenrobot.eventbus.EventBus.getDefault()
                .post(m.k.s.b.events.CameraNavigationEvent("camera_premission_approved"))
        }
    }

    /**
     * Each register and unregister alias below ends in EventBusUtils, so registering the same
     * subscriber twice does nothing.
     */
    @JvmStatic
    fun register(subscriber: Any) = EventBusUtils.registerSubscriber(subscriber)

    @JvmStatic
    fun unregister(subscriber: Any) = EventBusUtils.unregisterSubscriber(subscriber)

    @JvmStatic
    fun registerEventBus(subscriber: Any) = register(subscriber)

    @JvmStatic
    fun unregisterEventBus(subscriber: Any) = unregister(subscriber)

    @JvmStatic
    fun registerSubscriber(subscriber: Any) = register(subscriber)

    @JvmStatic
    fun unregisterSubscriber(subscriber: Any) = unregister(subscriber)

    @JvmStatic
    fun registerBus(subscriber: Any) = register(subscriber)

    @JvmStatic
    fun unregisterBus(subscriber: Any) = unregister(subscriber)
}
