/*
 * Turns an array of option codes into DateRangeItem objects for a date-range filter list. Each
 * code from "0" to "20" picks a label string, an id, a filterType name and a range taken from the
 * injected DateRangeProvider. Two of these codes also take an intercept range. The provider is
 * injected in init, so it is set before buildDateRanges can run. Labels come from the passed
 * Context, and ranges are read from the provider at the moment each item is built.
 */
package app.ui.sheet.filter

import android.content.Context
import app.di3.ComponentFactory
import app.report.daterange.DateRangeItem
import app.report.daterange.DateRangeProvider
import com.ixlevio.R
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class DateRangeOptionsViewModel : ViewModel() {



    /**
     * This runs before the property declaration below, which is fine: a lateinit property has no
     * initializer, so the injected value is not overwritten.
     */
    init {
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    /**
     * Supplies every range and intercept used below.
     */
    @Inject
    lateinit var dateTimeFilterManager: DateRangeProvider



    /**
     * Output keeps the input's order and duplicates, and an empty array gives an empty list.
     * context is used only to resolve labels, so they follow its resources and locale at call
     * time.
     */
    fun buildDateRanges(dateRanges: Array<CharSequence>, context: Context): MutableList<DateRangeItem> {

        val dateRangeItems = mutableListOf<DateRangeItem>()

        // Worked example: input "1", "5", "99" yields two items, id 1 labelled today and then id
        // Int.MAX_VALUE labelled custom_time; "99" is dropped.
        for (dateRange in dateRanges) {

            // Elements are compared by equals against String literals. A plain String "3" picks
            // the "3" branch, and an element matching no branch adds nothing, so the result can be
            // shorter than the input.
            when(dateRange) {

                "0" -> {
                    // Most branches use their code as the item id; for example, "4" gives id 4.
                    // The two custom entries are the exceptions.
                    dateRangeItems.add(
                        DateRangeItem(
                            0,
                            text = context.getString(R.string.last_1_hour),
                            range = dateTimeFilterManager.lastDayRange,
                            filterType = "Last_1_Hour"
                        )
                    )
                }
                "1" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            1,
                            text = context.getString(R.string.today),
                            range = dateTimeFilterManager.todayRange,

                            filterType = "Today"
                        )
                    )
                }
                "2" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            2,
                            text = context.getString(R.string.yesterday),
                            range = dateTimeFilterManager.tomorrowRange,

                            filterType = "Yesterday"
                        )
                    )
                }
                "3" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            3,
                            text = context.getString(R.string.last_7_days),
                            range = dateTimeFilterManager.previousMonthRange,

                            filterType = "Last_7_Days"
                        )
                    )
                }
                "4" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            4,
                            text = context.getString(R.string.last_30_days),
                            range = dateTimeFilterManager.currentMonthRange,
                            filterType = "Last_30_Days"
                        )
                    )
                }

                "5" -> {
                    // Codes "5" and "14" both get id Int.MAX_VALUE and the custom_time label, so
                    // only filterType, range and intercept tell them apart. They are the only
                    // items given an intercept.
                    dateRangeItems.add(
                        DateRangeItem(
                            Int.MAX_VALUE,
                            text = context.getString(R.string.custom_time),
                            range = dateTimeFilterManager.lastWeekRange,
                            intercept = dateTimeFilterManager.yesterdayToNow,
                            filterType = "Custom_Date"
                        )
                    )
                }

                "6" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            6,
                            text = context.getString(R.string.last_15_days),
                            range = dateTimeFilterManager.twoMonthRange,

                            filterType = "Last_15_Days"
                        )
                    )
                }

                "7" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            7,
                            text = context.getString(R.string.last_month),
                            range = dateTimeFilterManager.nextWeekRange,

                            filterType = "Last_Month"
                        )
                    )
                }


                "8" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            8,
                            text = context.getString(R.string.this_month),
                            range = dateTimeFilterManager.currentMonthToDate,

                            filterType = "This_Month"
                        )
                    )
                }

                "9" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            9,
                            text = context.getString(R.string.this_week),
                            range = dateTimeFilterManager.currentWeekToDate,

                            filterType = "This_Week"
                        )
                    )
                }

                "10" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            10,
                            text = context.getString(R.string.last_week),
                            range = dateTimeFilterManager.nextMonthRange,
                            filterType = "Last_Week"
                        )
                    )
                }

                "11" -> {
                    // Codes "11", "12", "15" and "16" call getDaysAgoRange with 6, 12, 24 and 48;
                    // every other range is a provider property read when the item is built.
                    dateRangeItems.add(
                        DateRangeItem(
                            11,
                            text = context.getString(R.string.last_6_hours),
                            range = dateTimeFilterManager.getDaysAgoRange(6),

                            filterType = "Last_6_Hours"
                        )
                    )
                }

                "12" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            12,
                            text = context.getString(R.string.last_12_hours),
                            range = dateTimeFilterManager.getDaysAgoRange(12),

                            filterType = "Last_12_Hours"
                        )
                    )
                }

                "13" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            13,
                            text = context.getString(R.string.all_text),
                            range = dateTimeFilterManager.tillNow,

                            filterType = "All(From_start_to_till_date)"
                        )
                    )
                }


             "14" -> {
                    // If both "5" and "14" are in the input, the list holds two items with equal
                    // id and equal text.
                    dateRangeItems.add(
                        DateRangeItem(
                            Int.MAX_VALUE,
                            text = context.getString(R.string.custom_time),
                            range = dateTimeFilterManager.previousWeekRange,
                            intercept = dateTimeFilterManager.yesterdayFullDay,
                            filterType = "Custom_Time"
                        )
                    )
                }
                "15" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            15,
                            text = context.getString(R.string.last_24_hours),
                            range = dateTimeFilterManager.getDaysAgoRange(24),
                            filterType = "Last_24_Hours"
                        )
                    )
                }
                
                "16" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            16,
                            text = context.getString(R.string.last_48_hours),
                            range = dateTimeFilterManager.getDaysAgoRange(48),

                            filterType = "Last_48_Hours"
                        )
                    )
                }

                "17" -> {
                    // The label formats int_s_str with DateRangeProvider.unitCount and the
                    // hour_string text.
                    dateRangeItems.add(
                        DateRangeItem(
                            17,
                            text =  context.getString(R.string.int_s_str, DateRangeProvider.unitCount, context.getString(
                                R.string.hour_string
                            )),
                            range = dateTimeFilterManager.longDurationRange,
                            filterType = "1_Hour"
                        )
                    )
                }

                "18" -> {
                    // Codes "18" to "20" format interval_minutes with mediumDuration,
                    // shortDuration and minimalDuration from DateRangeProvider, each paired with
                    // the matching provider range.
                    dateRangeItems.add(
                        DateRangeItem(
                            18,
                            text =  context.getString(R.string.interval_minutes, DateRangeProvider.mediumDuration),
                            range = dateTimeFilterManager.mediumDurationRange,
                            filterType = "30_Minute"
                        )
                    )
                }

                "19" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            19,
                            text =  context.getString(R.string.interval_minutes, DateRangeProvider.shortDuration),
                            range = dateTimeFilterManager.shortDurationRange,
                            filterType = "15_Minute"
                        )
                    )
                }

                "20" -> {
                    dateRangeItems.add(
                        DateRangeItem(
                            20,
                            text =  context.getString(R.string.interval_minutes, DateRangeProvider.minimalDuration),
                            range = dateTimeFilterManager.minimalDurationRange,
                            filterType = "5_Minute"
                        )
                    )
                }
            }
        }

        // The list is mutable and newly created on every call, so a caller may add to it or sort
        // it without affecting later calls.
        return dateRangeItems
    }
}
