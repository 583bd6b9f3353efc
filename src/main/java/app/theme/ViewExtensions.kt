package app.theme

import android.view.View
import android.widget.ImageView
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.ixlevio.common.application.LocoApplication

/**
 * The view helpers of ViewUtils as extension and top-level functions, for the screens that import
 * them one by one.
 */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

@JvmName("showView")
fun show(view: View?) {
    view?.show()
}

@JvmName("hideView")
fun hide(view: View?) {
    view?.hide()
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.showIfElseGone(show: Boolean) = setVisible(show)

fun View.updateVisibility(visible: Boolean?) = setVisible(visible == true)

/**
 * A disabled button keeps its listener off, so a tap on it does nothing.
 */
fun View.setButtonEnabled(enabled: Boolean, clickListener: View.OnClickListener?) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
    setOnClickListener(if (enabled) clickListener else null)
}

fun Drawable.setBrandBackgroundTint() = setBackgroundTintColor()

fun ImageView.loadImage(url: String?) {
    if (url.isNullOrEmpty()) return
    Glide.with(this).load(url).into(this)
}

/** Loads the image and tells the listener whether it loaded. */
fun ImageView.loadImage(url: String?, listener: com.bumptech.glide.request.RequestListener<Drawable>?) {
    if (url.isNullOrEmpty()) {
        Glide.with(this).load(null as String?).listener(listener).into(this)
        return
    }
    Glide.with(this).load(url).listener(listener).into(this)
}

fun getString(resId: Int): String = LocoApplication.getContext().getString(resId)

fun register(subscriber: Any) = EventBusUtils.registerSubscriber(subscriber)

fun unregister(subscriber: Any) = EventBusUtils.unregisterSubscriber(subscriber)
