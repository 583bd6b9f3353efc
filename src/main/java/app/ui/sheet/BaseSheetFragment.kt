/*
 * Makes the sheet dialog open fully expanded and stay there. Shortly after the view exists, its
 * parent gets a lockable bottom-sheet behavior, which is expanded and has swiping turned off.
 * initListeners also sets keyboard resize on the dialog window and applies a fixed background
 * drawable to the root view.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.util.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlevio.R
import com.ixlevio.common.base.LockableBottomSheetBehavior
import androidx.core.content.ContextCompat

abstract class BaseSheetFragment : BaseSheetDialogFragment() {

    /**
     * Only a view that exists without a context returns early. With no view yet, requireView
     * throws, so call this only once the view exists.
     */
    fun setBackgroundRes(
        drawableRes: Int
    ) {
        // Skip when the view exists but the fragment has no context
        if (view != null && context == null) {
            return
        }

        requireView().background = ContextCompat.getDrawable(requireContext(), drawableRes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
    }

    override fun initViews() {}

    override fun initListeners() {
        dialog?.window?.let { KeyboardUtils.setAdjustResize(it) }
        setBackgroundRes(R.drawable.bg_savings_calculator_white)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setupSheet() = setupBottomSheet()

    fun setupBottomSheet() {
        // View is read again inside the 500 ms runnable because it may be destroyed by then.
        // Nothing happens if it or its parent is gone.
        view?.postDelayed({
            view?.let {
                it.parent?.let { parentView ->
                    val coordinatorParam =
                        (parentView as View).layoutParams as CoordinatorLayout.LayoutParams?
                    coordinatorParam?.behavior = LockableBottomSheetBehavior<View>()
                    // from reads the behavior assigned just above, which is why the cast below to
                    // LockableBottomSheetBehavior holds.
                    val behaviour = BottomSheetBehavior.from(
                        (view?.parent) as View
                    )
                    behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
                    (behaviour as LockableBottomSheetBehavior<*>).setSwipeEnabled(false)
                }
            }
        }, 500)
    }
}
