package app.ui.sheet

import android.app.Dialog
import android.os.Bundle
import app.ui.base.LayoutFragment
import com.ixlevio.R

abstract class BaseSheetDialogFragment : LayoutFragment() {

    /**
     * The theme comes from getThemeResId(), so subclasses change the dialog theme by overriding it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), getTheme())
    }

    override fun getTheme(): Int = getThemeResId()

    open fun getThemeResId(): Int = R.style.BottomSheetDialogThemeWhite

    fun getCurrentDialog(): Dialog? = dialog

    fun dismissDialog() = dismiss()

    fun closeSheet() = dismiss()

    fun dismissSheet() = dismiss()

    /** Closes a shown sheet; it is built again from fresh data the next time it is shown. */
    open fun refresh() {
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
