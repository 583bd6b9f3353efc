package app.ui.sheet

import android.app.Dialog
import android.os.Bundle
import app.ui.base.LayoutFragment
import com.ixlevio.R

abstract class BaseSheetDialogFragment : LayoutFragment() {

    /**
     * The theme comes from m(), so subclasses change the dialog theme by overriding m().
     */
    override fun a(savedInstanceState: Bundle?): Dialog {
        return m.h.b.d.f.a(requireContext(), m())
    }

    override fun m(): Int = R.style.BottomSheetDialogThemeWhite

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
