package dialogs

import app.ui.sheet.dialogs.SublimePickerDialogFragment
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions

/** The date picker dialog of the load-money form; the day picked is posted as "item_selected_listener". */
object SublimePickerDialog {
    @JvmStatic
    fun newInstance(options: SublimeOptions): SublimePickerDialogFragment =
        SublimePickerDialogFragment.newInstance(options)
}
