/*
 * Base for dialog fragments that build their own Dialog from a subclass layout and then style its
 * window. onCreateDialog inflates the view through inflateContentView, wraps it in a title-less
 * Dialog that does not close on outside touches, and keeps it for getCurrentDialog. Later,
 * onActivityCreated applies either the full-screen or the full-width window setup, and then the
 * cancel rule. Subclasses supply the layout id and the two flags.
 */
package app.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.ixlevio.R

/**
 * Provides base setup for the dialog fragments.
 */
abstract class AbstractDialogFragment : androidx.fragment.app.DialogFragment() {

    private var dialog: Dialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val contentView = inflateContentView()
        // inflateContentView must return a view here, because its context builds the Dialog; a
        // null view throws at this line.
        dialog = Dialog(contentView!!.context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
            setContentView(contentView)
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT)
        }
        return dialog!!
    }

    fun getCurrentDialog(): Dialog? {
        return dialog
    }

    fun dismissDialog() {
        dismiss()
    }

    abstract fun getLayoutId(): Int

    abstract fun isFullScreen(): Boolean
    abstract fun isDialogCancelable(): Boolean

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getDialog()?.let {
            val window = it.window
            // Full-screen mode removes the dim and uses a transparent background so the layout
            // fills the screen. Otherwise the window keeps the dim, gets the animation style and
            // wraps its height.
            window?.let { window ->
                if (isFullScreen()) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
                } else {
                    window.attributes.windowAnimations = R.style.DialogWindowAnimation
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }
            it.setCancelable(isDialogCancelable())
        }
    }

    open fun inflateContentView(): View? {
        // Inflating against a LinearLayout that is not attached lets the root's layout params
        // resolve. Without an activity the result is null.
        return activity?.layoutInflater?.inflate(getLayoutId(), LinearLayout(activity), false)
    }
}
