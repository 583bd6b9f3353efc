/*
 * Activity for picking a date range on a calendar and a time for each end, returning the choice to
 * its caller. Launch arguments built by `createIntent` are passed to `LimitViewModel`, which holds
 * the start and end date-times and supplies the error messages. Calendar taps go through
 * `DateSelectionListener` into the view model, which caps the range length. The time buttons open
 * dialogs whose listeners also come from the view model. The Done menu item returns
 * `resultIntent()` with RESULT_OK.
 */
package com.ixlevio.datetimepicker

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.ixlevio.R
import com.ixlevio.datetimepicker.databinding.DateTimeRangePickerBinding
import com.ixlevio.viewmodel.LimitStore
import com.ixlevio.viewmodel.LimitViewModel
import com.squareup.timessquare.CalendarPickerView
import java.util.Date
import java.util.TimeZone
import androidx.appcompat.app.AppCompatActivity
import org.joda.time.DateTime

class DateTimeRangePickerActivity : AppCompatActivity() {
    /**
     * Built on first access from a store, the resources and the app name.
     */
    private val viewModel: LimitViewModel by lazy {
        LimitViewModel(
            LimitStore(applicationContext),
            baseContext.resources,
            getString(R.string.app_name)
        )
    }

    private val binding: DateTimeRangePickerBinding by lazy {
        // Inflating also sets the content view, so the first access to `binding` puts the layout
        // on screen.
        DateTimeRangePickerBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED, null)
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything below needs launch extras; without them `binding` is never accessed and no
        // layout is set.
        intent?.extras?.let {
            // Arguments load before the binding gets the view model, so the bound views see the
            // loaded values.
            viewModel.loadArguments(it)
            binding.viewModel = viewModel
            viewModel.errorMessage().observe(this, Observer<String> { message ->
                if (!message.isNullOrEmpty()) {
                    Toast.makeText(baseContext, message, Toast.LENGTH_LONG).show()
                }
            })

            with(binding.toolbar) {
                inflateMenu(R.menu.date_time_range_picker)
                setNavigationOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Finishing here sets no result, so the caller gets Android's default
                        // RESULT_CANCELED.
                        finish()
                    }
                })
                setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        if (item.itemId == R.id.dateTimeRangePickerDoneItem) {
                            setResult(RESULT_OK, viewModel.resultIntent())
                            finish()
                        }
                        // Every menu item is reported as handled, even when it is not the Done
                        // item.
                        return true
                    }
                })
            }

            with(binding.calendarPickerView) {
                // Selectable days run from the minimum date up to tomorrow. Converting through
                // `toLocalDate()` drops the time of day, so only calendar days matter here.
                init(viewModel.minDate().toLocalDate().toDate(), viewModel.today().plusDays(1).toLocalDate().toDate())
                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                // Selecting the start and then the end marks the stored range on the calendar.
                viewModel.startDateTime.value?.let { startDateTime ->
                    selectDate(startDateTime.toLocalDate().toDate())
                }
                viewModel.endDateTime.value?.let { endDateTime ->
                    selectDate(endDateTime.toLocalDate().toDate())
                    // scroll to the end date after a short delay
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        // The scroll is posted with a 10 ms delay rather than run at once, and
                        // only on API level P or higher.
                        postDelayed(ScrollToDateRunnable(endDateTime, this), 10)
                }
                setOnDateSelectedListener(DateSelectionListener(this, this@DateTimeRangePickerActivity))
            }

            binding.startButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showTimePickerDialog(
                        viewModel.startDateTime.value,
                        viewModel.startTimeListener()
                    )
                }
            })

            binding.endButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showTimePickerDialog(
                        viewModel.endDateTime.value,
                        viewModel.endTimeListener()
                    )
                }
            })
        }

    }

    /**
     * The dialog opens at the hour and minute of `time` and follows the device's 12/24-hour
     * setting.
     */
    private fun showTimePickerDialog(
        time: DateTime,
        listener: TimePickerDialog.OnTimeSetListener
    ) {
        TimePickerDialog(
            this,
            listener,
            time.hourOfDay,
            time.minuteOfHour,
            DateFormat.is24HourFormat(this)
        ).show()
    }


    companion object {
        /**
         * `context` must not be null because the `!!` throws. Extra keys come from
         * `LimitViewModel`, so the view model's `loadArguments` reads the same names.
         */
        fun createIntent(
            context: Context?,
            timeZone: TimeZone,
            startDateMs: Long?,
            endDateMs: Long?,
            minDateMs: Long,
            maxDateMs: Long,
            rangeLimitInDays: Int,
            is24Hour: Boolean
        ): Intent {
            return Intent(context!!, DateTimeRangePickerActivity::class.java).apply {
                // The start and end are added only when given, so a new picker opens with no range
                // selected.
                startDateMs?.let { putExtra(LimitViewModel.startDateExtra(), it) }
                endDateMs?.let { putExtra(LimitViewModel.endDateExtra(), it) }
                // The time zone is passed by its ID string.
                putExtra(LimitViewModel.timeZoneExtra(), timeZone.id)
                putExtra(LimitViewModel.minDateExtra(), minDateMs)
                putExtra(LimitViewModel.maxDateExtra(), maxDateMs)
                putExtra(LimitViewModel.is24HourExtra(), is24Hour)
                putExtra(LimitViewModel.rangeLimitExtra(), rangeLimitInDays)
            }
        }
    }

    /**
     * Keeps the view model in step with the calendar's current selection after each tap.
     */
    class DateSelectionListener(
        val calendarPickerView: CalendarPickerView,
        val activity: DateTimeRangePickerActivity
    ) : CalendarPickerView.OnDateSelectedListener {
        override fun onDateSelected(date: Date) {
            // Example: with a 7-day limit and 10 selected dates, 10 > 7, so a toast appears and
            // only the first date goes to the view model.
            if (calendarPickerView.selectedDates.size > activity.viewModel.maxRangeDays()) {
                Toast.makeText(
                    activity.baseContext, "Max day range is ${activity.viewModel.maxRangeDays()}",
                    Toast.LENGTH_SHORT
                ).show()
                // range too long: keep only the first selected date
                calendarPickerView.selectDate(calendarPickerView.selectedDates[0])
                // `subList(0, 1)` passes exactly one date, the first one selected.
                activity.viewModel.selectDates(calendarPickerView.selectedDates.subList(0, 1))
            } else {
                activity.viewModel.selectDates(calendarPickerView.selectedDates)
            }
        }

        /**
         * An unselect forwards whatever is still selected, which may be an empty list.
         */
        override fun onDateUnselected(date: Date) {
            activity.viewModel.selectDates(calendarPickerView.selectedDates)
        }
    }

    /**
     * Scrolls the calendar to the given day when run, after the time of day is dropped.
     */
    class ScrollToDateRunnable(
        private val date: DateTime,
        private val calendarPickerView: CalendarPickerView
    ) :
        Runnable {
        override fun run() {
            calendarPickerView.scrollToDate(date.toLocalDate().toDate())
        }
    }
}
