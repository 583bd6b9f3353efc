package app.ui.sheet.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.callback.TimeRange2
import app.report.daterange.DateRangeItem
import app.report.daterange.KeyValueEvent
import app.util.DateUtils
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.TimeZone

/**
 * Picks a day within the options' range. The choice is posted as
 * KeyValueEvent("item_selected_listener", DateRangeItem) whose range runs from the picked moment
 * (the end of the picked day) to the end of that day.
 */
open class SublimePickerDialogFragment : DialogFragment() {

    internal var options: SublimeOptions? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // days are the account's, the zone the app shows dates in
        if (options == null) savedInstanceState?.getLongArray(KEY_RANGE)?.let {
            options = SublimeOptions().setDateRange(it[0], it[1])
        }
        val zone = TimeZone.getTimeZone(DateUtils.getUserTimeZone())
        val calendar = Calendar.getInstance(zone)
        val dialog = DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                val picked = Calendar.getInstance(zone).apply {
                    set(year, month, day, 23, 59, 59)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                EventBus.getDefault().post(
                    KeyValueEvent("item_selected_listener", DateRangeItem(0, null, TimeRange2(picked, picked), null))
                )
            },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        options?.getDateRange()?.let { (min, max) ->
            if (min != Long.MIN_VALUE) dialog.datePicker.minDate = min
            if (max != Long.MAX_VALUE) dialog.datePicker.maxDate = max
        }
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        options?.let { outState.putLongArray(KEY_RANGE, it.getDateRange()) }
    }

    companion object {
        private const val KEY_RANGE = "date_range"
        @JvmStatic
        fun newInstance(options: SublimeOptions): SublimePickerDialogFragment =
            SublimePickerDialogFragment().apply { this.options = options }
    }
}
