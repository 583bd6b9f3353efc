/*
 * Hosts a spinner of date ranges and posts each pick on the default EventBus as a
 * DatePickerHolder, tagged with the host report type read from the arguments. Layout attributes
 * read in onInflate set the labels, default position, picker range limit and row layouts before
 * onActivityCreated builds the adapter from the view model. Picking the item whose type is
 * Int.MAX_VALUE starts a range picker activity. Its OK result replaces any earlier custom entry
 * with a new one at position 0 and selects it. Picks and spinner touches are sent to analytics
 * only when a host has been set.
 */
package com.ixlevio.common.widget.date_time_picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixlevio.R
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.di3.ComponentFactory
import app.callback.TimeRange2
import com.ixlevio.constants.DateRangeKeys
import com.ixlevio.datetimepicker.AppDetailsRequester
import com.ixlevio.datetimepicker.DateTimeRangePickerActivity
import app.report.daterange.DateRangeItem
import app.ui.sheet.filter.DatePickerHolder
import app.ui.sheet.filter.DateRangeOptionsViewModel
import app.report.daterange.DateRangeAdapter
import app.report.daterange.DateRangeProvider
import org.greenrobot.eventbus.EventBus
import java.util.TimeZone

class DatePickerFragment : Fragment(){

    private var dateFilter: DateRangeProvider? = null

    lateinit var adapter: DateRangeAdapter

    /**
     * Set only when the custom_range attribute is present in the layout.
     */
    var showCustomRange = false

    /**
     * Counts picks of standard items. While it is still 0 the pick is posted but not logged.
     */
    var currentPosition = 0

    lateinit var viewModel: DateRangeOptionsViewModel

    /**
     * Stays -1 unless the default_selected_position attribute or a pick sets it. The touch
     * listener logs nothing while it is negative.
     */
    var selectedIndex = -1

    /**
     * Upper bound handed to the range picker activity. It can be overridden by the
     * custom_picker_range attribute.
     */
    private var rangeLimit = 30

    var filterItemLayout = R.layout.item_filter_spinner
    private var textItemLayout = R.layout.item_text_spninner

    /**
     * Labels passed to buildDateRanges. They are replaced by the values attribute only when that
     * array is non-empty.
     */
    private var spinnerItems = arrayOf<CharSequence>("0", "1", "2", "3", "4", "5")

    /**
     * Arguments key that holds the host's ReportType ordinal.
     */
    private val hostKey = "HOST"

    init {
        // Injection runs at construction, before any lifecycle callback.
        ComponentFactory.getInstance().component().inject(this)
    }

    private val host: ReportType?
        get() {
            // Missing arguments and a missing key both read as -1, giving no host.
            // setHost(REPORTS) stores 1, which reads back as REPORTS, so reordering ReportType
            // changes what stored arguments decode to.
            val ordinal = this.arguments?.getInt(hostKey, -1) ?: -1
            return if (ordinal == -1) null else ReportType.values()[ordinal]
        }

    private val itemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
        ) {
            view ?: return
            // Every row view is expected to carry a DateRangeItem tag. The cast throws
            // otherwise.
            val dateRangeItem = view.tag as DateRangeItem
            // This item opens the custom range picker
            if (dateRangeItem.type == Int.MAX_VALUE) {
                openCustomRangePicker(dateRangeItem.range, dateRangeItem.fallbackRange)
                return
            }
            // Picking the custom entry posts its range and logs it. It leaves selectedIndex and
            // currentPosition unchanged.
            if (dateRangeItem.type == TIME_SELECTED_FILTER_ITEM_TAG) {
                EventBus.getDefault().post(
                    DatePickerHolder(
                        "time_selected",
                        dateRangeItem.range,
                        host
                    )
                )
                logItemClickEvent(
                    dateRangeItem,
                    AnalyticsConstants.DATE_RANGE_SELECTED
                )
                return
            }

            // If a custom entry sat at index 0, removing it shifts every later item down by one.
            // For example, picking position 3 leaves that item at 2, so the spinner is reselected
            // at 2 and selectedIndex becomes 2.
            var pos = position

            if (removeCustomItems())
                requireView().findViewById<AppCompatSpinner>(R.id.date_spinner)
                        .setSelection(--pos)
            selectedIndex = pos
            EventBus.getDefault().post(
                    DatePickerHolder(
                            "time_selected",
                            dateRangeItem.range,
                            host
                    )
            )
            // The first selection is not logged
            if (currentPosition > 0) logItemClickEvent(
                    dateRangeItem,
                AnalyticsConstants.DATE_RANGE_SELECTED
            )

            currentPosition++
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    private fun setupSpinner() {
        // Ranges come from the view model and use the spinner's context. The two row layouts come
        // from the attributes or the defaults.
        adapter = DateRangeAdapter(
                requireView().findViewById<AppCompatSpinner>(R.id.date_spinner).context,
                viewModel.buildDateRanges(
                        spinnerItems,
                        requireView().findViewById<AppCompatSpinner>(
                                R.id.date_spinner
                        ).context
                ),
                layoutInflater,
                textItemLayout,
                filterItemLayout
        )
        requireView().findViewById<AppCompatSpinner>(R.id.date_spinner).adapter = adapter
        requireView().findViewById<AppCompatSpinner>(R.id.date_spinner)
                .onItemSelectedListener = itemSelectedListener
        // Applies the attribute default or the index kept from an earlier pick.
        requireView().findViewById<AppCompatSpinner>(R.id.date_spinner).setSelection(selectedIndex)
        requireView().findViewById<AppCompatSpinner>(R.id.date_spinner).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Logs the currently selected item when a touch begins. Returning false lets the
                // spinner handle the touch and open its dropdown as usual.
                if (event?.action == android.view.MotionEvent.ACTION_DOWN) {
                    val dateRangeItem = if (selectedIndex >= 0) adapter.getItem(selectedIndex) else null
                    dateRangeItem?.let { logItemClickEvent(it, AnalyticsConstants.DATE_SPINNER_CLICKED) }
                }
                return false
            }
        })
    }

    private fun initSpinner() {
        setupSpinner()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // viewModel must be assigned before initSpinner, because setupSpinner reads it while
        // building the adapter.
        viewModel = ViewModelProvider(this)[DateRangeOptionsViewModel::class.java]
        initSpinner()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored.
        if (requestCode != CUSTOM_REQUEST_CODE) return
        // Any result other than OK puts the spinner back on selectedIndex, so the picker-opening
        // item does not stay selected.
        when (resultCode) {
            Activity.RESULT_OK -> {
                handleActivityResult(requestCode, resultCode, data)
                return
            }
            else -> requireView().findViewById<AppCompatSpinner>(R.id.date_spinner)
                    .setSelection(selectedIndex)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater?.inflate(R.layout.date_picker_fragment, container, false)!!
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // Runs when the fragment is declared in XML, before onCreateView, so these values are in
        // place when the spinner is built.
        val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.DatePickerFragment_MembersInjector
        )
        typedArray.getTextArray(R.styleable.DatePickerFragment_MembersInjector_values)?.let {
            if (it.isNotEmpty()) spinnerItems = it
        }
        if (typedArray.hasValue(R.styleable.DatePickerFragment_MembersInjector_custom_range))
            showCustomRange = typedArray.getBoolean(
                    R.styleable.DatePickerFragment_MembersInjector_custom_range, false
            )
        if (typedArray.hasValue(R.styleable.DatePickerFragment_MembersInjector_default_selected_position)) {
            selectedIndex = typedArray.getInteger(
                    R.styleable.DatePickerFragment_MembersInjector_default_selected_position, 0
            )
            // The bound is checked against the labels as already read, which is why the values
            // attribute is read first. With no values attribute the six default labels allow
            // positions up to 5.
            if (selectedIndex >= spinnerItems.size) throw RuntimeException(
                "Default selected position is not in bound"
            )
        }

        if (typedArray.hasValue(R.styleable.DatePickerFragment_MembersInjector_custom_picker_range)) {
            rangeLimit = typedArray.getInteger(
                    R.styleable.DatePickerFragment_MembersInjector_custom_picker_range, 30
            )
        }

        // When the attribute is absent, the current layout is kept.
        filterItemLayout = typedArray.getResourceId(
                R.styleable.DatePickerFragment_MembersInjector_filter_item_layout,
                filterItemLayout
        )

        textItemLayout = typedArray.getResourceId(
                R.styleable.DatePickerFragment_MembersInjector_text_item_layout, textItemLayout
        )

        // Recycled only after every attribute has been read.
        typedArray.recycle()
    }

    /**
     * Rebuilds the adapter list without any item of the custom type, and drops null items as well.
     * It returns true if at least one custom entry was found.
     */
    fun removeCustomItems(): Boolean {
        var has = false
        val list = mutableListOf<DateRangeItem>().apply {
            for (i in 0 until adapter.count) {
                val item = adapter.getItem(i)
                if (item != null) {
                    if (item.type != TIME_SELECTED_FILTER_ITEM_TAG) add(item) else has = true
                }
            }
        }
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
        return has
    }

    fun setHost(hostValue: ReportType) = setHostValue(hostValue)

    fun setHostValue(hostValue: ReportType) {
        // Reuses the existing arguments bundle so that entries already in it are kept.
        val arguments = arguments ?: Bundle()
        arguments.putInt(hostKey, hostValue.ordinal)
        setArguments(arguments)
    }

    private fun logItemClickEvent(dateItem : DateRangeItem, eventName: String) {
        val logMessage = "logItemClickEvent $dateItem"
        // Without a host, no event is sent.
        val host = host ?: return
        val properties = EventProperties()
        // The screen name is the host's string value and the range is the item's subtitle.
        properties.putString(AnalyticsConstants.SCREEN_NAME, host.value)
        properties.putString(AnalyticsConstants.DATE_RANGE, dateItem.subtitle)
        AnalyticsTracker.trackEvent(eventName, properties, AnalyticsTracker.AnalyticsService.MIXPANEL)
    }


    fun openCustomRangePicker(
            customDefaultRange: TimeRange2<Long, Long>,
            extremeRange: TimeRange2<Long, Long>
    ) {
        // The application must implement AppDetailsRequester, or the cast throws. The picker
        // receives the default range, the outer bounds, rangeLimit and the device's 24-hour
        // setting.
        startActivityForResult(
            DateTimeRangePickerActivity.createIntent(
                    context,
                    TimeZone.getTimeZone((requireActivity().application as AppDetailsRequester).getUserTimezone()),
                    customDefaultRange.firstParam,
                    customDefaultRange.secondParam,
                    extremeRange.firstParam,
                    extremeRange.secondParam,
                    rangeLimit,
                    android.text.format.DateFormat.is24HourFormat(context)
            ), CUSTOM_REQUEST_CODE)
    }

    /**
     * A null intent changes nothing. A missing start or end extra reads as 0.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.let {
            val start = it.getLongExtra(DateRangeKeys.customStartDateKey(), 0)
            val end = it.getLongExtra(DateRangeKeys.customEndDateKey(), 0)

            // Removing before inserting keeps at most one custom entry in the list. Selecting
            // index 0 then sends the new range through the custom branch of onItemSelected.
            removeCustomItems()
            addCustomItem(start, end)
            requireView().findViewById<AppCompatSpinner>(R.id.date_spinner).setSelection(0)
            selectedIndex = 0
        }
    }

    fun addCustomItem(start: Long, end: Long) {
        // The entry gets type TIME_SELECTED_FILTER_ITEM_TAG so that removeCustomItems and
        // onItemSelected can recognise it.
        adapter.insertItem(
                0,
                DateRangeItem(TIME_SELECTED_FILTER_ITEM_TAG, getString(R.string.custom_time), TimeRange2(start, end), "Custom_Date")
        )
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The ordinal is what the arguments store. The string is sent as the analytics screen name.
     */
    enum class ReportType(val value: String) {
        HISTORY("History"),
        REPORTS("Reports"),
        MOVEMENTS("Movements"),
        WALLET_PASSBOOK("Yes_Wallet_Passbook"),
        PERFORMANCE("Mileage"),
        HOURLY_REPORTS("Hourly"),
        STOPPAGE_REPORTS("Stoppage"),
        SPEED_REPORT("Average_Speed"),
        INPUT_REPORTS("Input_Reports"),
        DOCUMENT_EDIT("Document_Edit"),
        DOCUMENT_ADD("Document_Add"),
        FUEL_STATISTICS("Fuel_Statistic"),
        FUEL_STATISTICS_TIME_INTERVAL("Fuel_Statistic_Time_Interval");
    }

    /** The hosts under the name the history and fuel screens compare the picked range's host with. */
    object PickerType {
        @JvmField val HISTORY = ReportType.HISTORY
        @JvmField val FUEL_STATISTICS = ReportType.FUEL_STATISTICS
        @JvmField val FUEL_STATISTICS_TIME_INTERVAL = ReportType.FUEL_STATISTICS_TIME_INTERVAL

        @JvmStatic
        fun values() = ReportType.values()
    }

    companion object {
        // Item type of the custom range entry
        const val TIME_SELECTED_FILTER_ITEM_TAG = -1
        /**
         * Matched in onActivityResult to pick out the range picker's result.
         */
        private const val CUSTOM_REQUEST_CODE = 555
    }

}
