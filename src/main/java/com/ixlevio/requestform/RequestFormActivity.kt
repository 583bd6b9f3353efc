/*
 * Shows a request form for one service type, held as an int extra that is a string resource id;
 * the user picks a vehicle category from a three-column grid and enters a quantity before sending.
 * The extra comes in with the intent, or for a deep link with a host it is written when a
 * DeeplinkException event with message "service_request" arrives, and only then are the views
 * built. Sending validates the form, fills a FormUploadObj and passes it to the injected
 * FormUploader. The result comes back as a FormResponseEvent on the EventBus, and the screen hears
 * bus events only between onStart and onStop. Analytics events record send clicks, results, back
 * presses and time on screen.
 */
package com.ixlevio.requestform

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.core.common.analytics.EntityTypes
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.ui.base.ToolbarActivity
import app.di3.ComponentFactory
import app.util.KeyboardUtils
import app.util.ToastUtils
import app.deeplink.DeeplinkException
import app.deeplink.DeeplinkHandler
import app.requestform.FormUploader
import app.requestform.RequestFormDialog
import app.requestform.VehicleCategory
import app.requestform.VehicleType
import app.requestform.VehicleTypeAdapter
import vehicle.form.model.FormResponseEvent
import vehicle.form.model.FormUploadObj
import com.ixlevio.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_request_form.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RequestFormActivity : ToolbarActivity() {
    /**
     * Used as the screen name in analytics events, and becomes the shared tracking id once the
     * screen exits.
     */
    private val screenName = "Request Form"
    /**
     * Set in onStart, so the time recorded on exit runs from the last start to the stop.
     */
    private var lastResumeTime: Long = 0
    private lateinit var vehicleList: ArrayList<VehicleType>
    private lateinit var vehicleCardAdapter: VehicleTypeAdapter
    /**
     * True from the moment an upload is handed off until a response event arrives or the screen
     * stops.
     */
    private var isRequestInProgress: Boolean? = false
    @Inject
    lateinit var formHttpApiService: FormUploader
    /**
     * Injection runs in the constructor, before onCreate, so the uploader is set before any click
     * can use it.
     */
    init {
        ComponentFactory.getInstance().component.inject(this)
    }

    override fun shouldShowHomeUp() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_form)
        setupVehicleList()
        val data: Uri? = intent.data
        // A deeplink with a host leaves view setup to onDeeplinkReceived, which first stores the
        // service type in the extras that setupViews reads.
        if (data?.host.isNullOrBlank())
            setupViews()
    }

    /**
     * Runs when the confirmation dialog is dismissed. It clears both text fields and the vehicle
     * choice, and notifyDataSetChanged redraws the cards so no card still looks selected.
     */
    private fun resetForm() {
        et_number_of_vehicles.text?.clear()
        tyreDeliveryAddressEt.text?.clear()
        vehicleCardAdapter.clearSelection()
        vehicleCardAdapter.notifyDataSetChanged()
    }


    /**
     * Example: started at 10000 ms and stopped at 25000 ms gives 15000 ms of time spent.
     */
    private fun trackScreenExit() {
        val record = EventProperties()
        val timeSpent = System.currentTimeMillis() - lastResumeTime
        record.putLong(
            EntityTypes.timeSpentKey,
            timeSpent
        )
        record.putString(
            EntityTypes.screenNameKey,
            screenName
        )
        record.putString(
            EntityTypes.referrerKey,
            intent?.getStringExtra(
                EntityTypes.referrerKey
            ) ?: ""
        )
        record.putString(EntityTypes.sourceKey, getSourceExtra())
        // The shared tracking id is read here before it is overwritten, so this event carries the
        // previous screen's value.
        EventTracker.trackEventWithUser(
            EntityTypes.screenExitEvent,
            AnalyticsTracker.trackingId,
            record
        )
        // Later events that read the shared tracking id see this screen's name.
        AnalyticsTracker.trackingId = screenName
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeeplinkReceived(eventBus: DeeplinkException) {
        // Other messages are ignored, and setupViews is not called for them.
        when (eventBus.message) {
            "service_request" -> {
                val uri = eventBus.`object` as Uri
                val serviceType = uri.getQueryParameter("service")

                // Example: "?service=gps" stores R.string.buy_gps, and "?service=abc" stores
                // R.string.buy_taltazo.
                val serviceResId = mapServiceTypeToResId(serviceType)
                intent.putExtra("type_of_service", serviceResId)
                setupViews()
            }
        }
    }
    /**
     * A missing or unrecognised service value falls back to the TaltaZo request form.
     */
    private fun mapServiceTypeToResId(service: String?): Int = when (service) {
        "buy_vehicle" -> R.string.buy_vehicle
        "tyres" -> R.string.buy_tyres
        "insurance" -> R.string.buy_insurance
        "taltazo" -> R.string.buy_taltazo
        "gps" -> R.string.buy_gps
        "expence_card" -> R.string.buy_expense_card
        "sell_vehicle" -> R.string.sell_vehicle
        else -> R.string.buy_taltazo // fallback
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestFormUploadEventsReceived(event: FormResponseEvent) {
        // Every response event, dismissals included, hides the spinner and allows another send.
        progress_bar.visibility = View.GONE
        isRequestInProgress = false
        when (event.message) {
            "on_req_form_dialog_dismiss" -> resetForm()

            "on_req_form_response_success" -> {
                trackUploadSuccess()
                RequestFormDialog
                    .newInstance()
                    .show(supportFragmentManager, "Req_upload_dialog_tag")
            }
            "on_req_form_response_failure" -> {
                // A failure whose payload is not a Throwable shows no toast and records no event.
                if (event.`object` is Throwable) {
                    val throwable = event.`object` as Throwable
                    // When the throwable has no cause, the cause field gets the default error
                    // text, the same as a missing message.
                    val cause = throwable.cause?.message ?: EntityTypes.defaultErrorMessage
                    val message = throwable.message ?: EntityTypes.defaultErrorMessage
                    trackFailure(cause, message)
                    ToastUtils.showShortToast(message)
                }
            }
        }
    }

    /**
     * Adds the failure cause and message to the usual form fields before sending the event.
     */
    private fun trackFailure(
        cause: String,
        message: String
    ) {
        val eventProperties = buildAnalyticsParams()
        eventProperties.putString(
            EntityTypes.causeKey,
            cause
        )
        eventProperties.putString(
            EntityTypes.messageKey,
            message
        )
        AnalyticsTracker.trackEvent(
            EntityTypes.failureEvent,
            eventProperties,
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }

    /**
     * Runs on every start, so the deep link handler is called again each time the screen returns
     * while the intent still has data with a host.
     */
    override fun onStart() {
        super.onStart()
        lastResumeTime = System.currentTimeMillis()
        EventBus.getDefault().register(this)
        val data: Uri? = intent.data
        if(data != null) {
            if(data.host != null)
                DeeplinkHandler.handleServiceRequest(intent)
        }
    }

    /**
     * The exit event is sent before unregistering, and the time used is measured from the matching
     * onStart.
     */
    override fun onStop() {
        super.onStop()
        trackScreenExit()
        EventBus.getDefault().unregister(this)
        // A response posted while stopped is not delivered, so the upload is no longer tracked.
        isRequestInProgress = false
        progress_bar.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val bundle = Bundle()
        // The extra is absent (0) when Back comes before a deep link's service is known.
        val serviceType = intent?.getIntExtra("type_of_service", 0)
        // A known service is logged by its displayed title, taken from its string resource.
        bundle.putString("Request_Type", if (serviceType == null || serviceType == 0) "" else getString(serviceType))
        AnalyticsEvents.logEventWithBundle("Request_form_back",bundle)

    }

    /**
     * Six cards in a fixed order. "Others" reuses the truck icon, and every entry passes the same
     * two -1 trailing values.
     */
    private fun setupVehicleList() {
        vehicleList = ArrayList()
        vehicleList.add(
            VehicleType(
                getString(R.string.vehicle_name_truck),
                R.drawable.ic_truck_grey, VehicleCategory.TRUCK.num, -1, -1
            )
        )
        vehicleList.add(
            VehicleType(
                getString(R.string.vehicle_name_bus),
                R.drawable.ic_bus_grey, VehicleCategory.BUS.num, -1, -1
            )
        )
        vehicleList.add(
            VehicleType(
                getString(R.string.vehicle_name_taxi),
                R.drawable.ic_taxi_grey, VehicleCategory.TAXI.num, -1, -1
            )
        )
        vehicleList.add(
            VehicleType(
                getString(R.string.vehicle_name_car),
                R.drawable.ic_car_grey, VehicleCategory.CAR.num, -1, -1
            )
        )
        vehicleList.add(
            VehicleType(
                getString(R.string.vehicle_name_bike),
                R.drawable.ic_bike_grey, VehicleCategory.BIKE.num, -1, -1
            )
        )
        vehicleList.add(
            VehicleType(
                getString(R.string.others),
                R.drawable.ic_truck_grey, VehicleCategory.OTHER.num, -1, -1
            )
        )
        // Three columns, so the six cards fill two rows.
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(applicationContext, 3)
        rv_vehicle_type.layoutManager = layoutManager
        vehicleCardAdapter = VehicleTypeAdapter(vehicleList, applicationContext)
        rv_vehicle_type.adapter = vehicleCardAdapter
    }
    private fun setupViews() {
        // The hint shows the per-service quantity prompt, which validateForm also uses when the
        // field is empty.
        input_layout_number.hint = getServiceErrorMessage()
        toolbar.title = getString(
            intent?.getIntExtra("type_of_service", 0)!!
        )
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Show address field only for Buy Tyres
        intent?.let {
            // Only the tyre service makes the delivery address field visible; this code never
            // hides it.
            if (it.getIntExtra("type_of_service", 0) == R.string.buy_tyres) {
                addressLayout.visibility = View.VISIBLE
            }
        }

        sendRequestButton.setOnClickListener {
            // validateForm shows its own toast for whatever fails first, so nothing more is needed
            // here when it returns false.
            if (validateForm()) {
                // Blocks a second upload while one is pending. A FormResponseEvent, or the screen
                // stopping, clears the flag.
                if (!isRequestInProgress!!) {
                    // The send click is tracked before the address check, so a blocked tyre
                    // request still counts as a click.
                    trackSendClicked()

                    val selectedVehicle = vehicleCardAdapter.selectedVehicleType
                    // toInt cannot fail here, because validateForm already accepted only
                    // digit-only text that parses to a positive Int.
                    val quantity = et_number_of_vehicles.text.toString().toInt()

                    val formUploadObj = FormUploadObj(
                        selectedVehicle,
                        quantity,
                        getServiceTypeCode()
                    )

                    intent?.let {
                        if (it.getIntExtra("type_of_service", 0) == R.string.buy_tyres) {
                            val address = tyreDeliveryAddressEt.text.toString()
                            if (address.isBlank()) {
                                ToastUtils.showLongToast(getString(R.string.specify_delivery_location))
                                return@setOnClickListener
                            }
                            formUploadObj.deliveryAddress = address
                        }
                    }

                    // The return value of uploadForm is not used. The spinner, keyboard and flag
                    // updates run right after the call, and the response comes back later as a bus
                    // event.
                    formHttpApiService.uploadForm(formUploadObj).let {
                        progress_bar.visibility = View.VISIBLE
                        KeyboardUtils.hideKeyboard(
                            findViewById(android.R.id.content),
                            applicationContext
                        )
                        isRequestInProgress = true

                        val bundle = Bundle()
                        val serviceType = intent?.getIntExtra("type_of_service", 0)
                        bundle.putString("Request_Type", getString(serviceType!!))
                        AnalyticsEvents.logEventWithBundle("Request_form_send", bundle)
                    }
                }
            }
        }
    }


    /**
     * Vehicle purchase, sale and insurance share one prompt. An unknown or missing service gives
     * an empty hint and an empty toast.
     */
    private fun getServiceErrorMessage(): String =
        when (intent?.getIntExtra("type_of_service", 0)) {
            R.string.buy_tyres -> getString(R.string.enter_number_of_tyres)
            R.string.buy_vehicle -> getString(R.string.enter_number_of_vehicles)
            R.string.sell_vehicle -> getString(R.string.enter_number_of_vehicles)
            R.string.buy_insurance -> getString(R.string.enter_number_of_vehicles)
            R.string.buy_taltazo -> getString(R.string.enter_number_of_taltazo_required)
            R.string.buy_expense_card -> getString(R.string.enter_number_of_expense_card_required)
            R.string.buy_gps -> getString(R.string.enter_number_of_gps_required)
            else -> ""
        }

    /**
     * Example: R.string.buy_gps gives 6, and a missing extra gives -1. The code goes into
     * FormUploadObj.
     */
    private fun getServiceTypeCode(): Int =
        when (intent?.getIntExtra("type_of_service", 0)) {
            R.string.buy_tyres -> 0
            R.string.buy_vehicle -> 1
            R.string.sell_vehicle -> 2
            R.string.buy_insurance -> 3
            R.string.buy_taltazo -> 4
            R.string.buy_expense_card -> 5
            R.string.buy_gps -> 6
            else -> -1
        }


    /**
     * Checks run top to bottom and only the first failure shows a toast. "12" with a card chosen
     * returns true; "-3" fails the digit check because of its sign.
     */
    private fun validateForm(): Boolean {
        when {
            TextUtils.isEmpty(et_number_of_vehicles.text.toString()) -> {
                ToastUtils.showShortToast(getServiceErrorMessage())
            }

            !isNumeric(et_number_of_vehicles.text.toString()) -> {
                ToastUtils.showShortToast(getString(R.string.please_enter_valid_quantity))
            }

            // Reached only for digit-only text, so the parse sees no sign or letters. This catches
            // inputs such as "0" or "000", and values too large for an Int.
            (et_number_of_vehicles.text.toString().toIntOrNull() ?: 0) <= 0 -> {
                ToastUtils.showShortToast(getString(R.string.please_enter_valid_quantity))
            }

            // The adapter reports -1 when no card is selected.
            vehicleCardAdapter.selectedVehicleType == -1 -> {
                ToastUtils.showShortToast(getString(R.string.select_vehicle_type))
            }

            else -> return true
        }
        return false
    }

    /**
     * matches needs the whole string to fit, so "12a" and "" fail while "007" passes.
     */
    private fun isNumeric(input: String): Boolean = input.matches("\\d+".toRegex())

    /**
     * Uses the same form fields as the success and failure events.
     */
    private fun trackSendClicked() {
        AnalyticsTracker.trackEvent(
            EntityTypes.sendClickEvent,
            buildAnalyticsParams(),
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }

    /**
     * This parses the quantity field. When the field no longer holds a valid number, the
     * quantity is left out.
     */
    private fun buildAnalyticsParams(): EventProperties {
        val analyticsParamsMap = EventProperties()
        analyticsParamsMap.putString(
            EntityTypes.vehicleNameKey,
            vehicleCardAdapter.getSelectedVehicleName()
        )
        et_number_of_vehicles.text.toString().toIntOrNull()?.let {
            analyticsParamsMap.putInt(
                EntityTypes.quantityKey,
                it
            )
        }
        analyticsParamsMap.putString(
            EntityTypes.sourceKey,
            getSourceExtra()
        )
        analyticsParamsMap.putString(
            EntityTypes.screenNameKey,
            screenName
        )
        return analyticsParamsMap
    }

    /**
     * A missing source extra is recorded as an empty string.
     */
    private fun getSourceExtra() = intent?.getStringExtra(EntityTypes.sourceKey) ?: ""

    /**
     * Sent before the dialog is shown, using the form values that are still in the fields, since
     * resetForm runs only when the dialog is dismissed.
     */
    private fun trackUploadSuccess() {
        AnalyticsTracker.trackEvent(
            EntityTypes.uploadSuccessEvent,
            buildAnalyticsParams(),
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )
    }
}
