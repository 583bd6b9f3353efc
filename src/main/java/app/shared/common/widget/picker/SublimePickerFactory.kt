package app.shared.common.widget.picker

import app.ui.sheet.dialogs.SublimePickerDialogFragment
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions

/** The date picker dialog for the given options; the day picked is posted as "item_selected_listener". */
object SublimePickerFactory {
    @JvmStatic
    fun newInstance(options: SublimeOptions): SublimePickerDialogFragment =
        SublimePickerDialogFragment.newInstance(options)
}
