/*
 * Inflates the action bar for one vehicle, with share-location, ETA, nearest-vehicle and navigate
 * buttons. Each click opens its dialog or screen, through ShareLocationDialog or the injected
 * ActivityNavigator. It then logs a Mixpanel event for the "Live View" screen, carrying the
 * vehicle's motion status. The ETA and nearest-vehicle buttons are shown only when FeatureGate
 * enables "vehicle_eta" and "general_nearest_asset_locator". Share and navigate get their
 * listeners unconditionally.
 */
package app.location.inject

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsConstants
import app.analytics.EventProperties
import app.di3.ComponentFactory
import app.inject.share.getMotionStatusName
import app.provider.ActivityNavigator
import app.theme.hide
import app.theme.show
import app.vehicle.analytics.MixpanelEventLogger
import app.vehicle.manager.VehicleFragmentDataManager
import app.dashboard.features.FeatureGate
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.vehicle1.sharelocation.ShareLocationDialog
import javax.inject.Inject

class VehicleCtaBuilder(val vehicle: Vehicle) {

    init {
        // Fills activityNavigator from the app component on construction, so it is set before any
        // click listener from createView can run.
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    /**
     * When the feature is on, this shows the view and attaches the listener. When it is off, it
     * hides the view and attaches nothing.
     */
    private fun setupTrackedClick(
            feature: String, view: View, listener: View.OnClickListener) {
        if (FeatureGate.getInstance().isFeatureEnabled(feature)) {
            view.show()
            view.setOnClickListener(listener)
        } else {
            view.hide()
        }
    }


    fun createView(activity: FragmentActivity): View {
        // Inflated without a parent, so the caller must attach the returned view.
        val view: View = View.inflate(activity, R.layout.view_vehicle_cta, null)
        view.findViewById<LinearLayout>(R.id.share_location).setOnClickListener {
            val id: Long = vehicle.uniqueId.toLong()
            // Opens the dialog keyed by the vehicle id, then logs the event with the current
            // motion status.
            ShareLocationDialog.newInstance(id).show(activity.supportFragmentManager, "share_location_dialog_tag")
            val eventProperties = EventProperties()
            eventProperties.putString(AnalyticsConstants.EntityTypes.motionStatusKey, getMotionStatusName(vehicle))
            MixpanelEventLogger.trackEventWithProperties(AnalyticsConstants.EntityTypes.shareLocationEvent, "Live View", eventProperties)
        }
        setupTrackedClick("vehicle_eta",
                view.findViewById(R.id.eta),
                View.OnClickListener {
                    activityNavigator.openEta(activity)
                    val eventProperties = EventProperties()
                    eventProperties.putString(AnalyticsConstants.EntityTypes.motionStatusKey, getMotionStatusName(vehicle))
                    MixpanelEventLogger.trackEventWithProperties(AnalyticsConstants.EntityTypes.etaEvent, "Live View", eventProperties)
                })
        setupTrackedClick("general_nearest_asset_locator",
                view.findViewById(R.id.nearest_vehicle),
                View.OnClickListener {
                    val id: Long = vehicle.uniqueId.toLong()
                    activityNavigator.openNearestVehicles(activity, id)
                    val eventProperties = EventProperties()
                    eventProperties.putString(AnalyticsConstants.EntityTypes.motionStatusKey, getMotionStatusName(vehicle))
                    MixpanelEventLogger.trackEventWithProperties(AnalyticsConstants.EntityTypes.nearestVehicleEvent, "Live View", eventProperties)
                })
        view.findViewById<LinearLayout>(R.id.navigate).setOnClickListener {
            // Looks up the vehicle in VehicleFragmentDataManager at click time rather than reading
            // the constructor's vehicle. Navigation therefore uses the location the manager holds
            // when the button is pressed.
            val latLng = VehicleFragmentDataManager.getInstance().getItemFromId(vehicle.uniqueId).location.latLng
            activityNavigator.openNavigation(activity, latLng)
            val eventProperties = EventProperties()
            eventProperties.putString(AnalyticsConstants.EntityTypes.motionStatusKey, getMotionStatusName(vehicle))
            MixpanelEventLogger.trackEventWithProperties(AnalyticsConstants.EntityTypes.navigateEvent, "Live View", eventProperties)
        }
        return view
    }
}
