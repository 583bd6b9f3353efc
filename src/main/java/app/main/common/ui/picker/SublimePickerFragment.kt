package app.main.common.ui.picker

import app.ui.sheet.dialogs.SublimePickerDialogFragment
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions

/** The date picker dialog of the reminder forms; the day picked is posted as "item_selected_listener". */
class SublimePickerFragment : SublimePickerDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(options: SublimeOptions): SublimePickerFragment =
            SublimePickerFragment().apply { this.options = options }
    }
}
