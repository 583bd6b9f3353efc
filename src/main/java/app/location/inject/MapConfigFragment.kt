/*
 * Shows a map-configuration panel that switches a Google map between hybrid and normal types and
 * toggles traffic, restyling its icons from view-model state. Clicks on the panel's rows post
 * MapActionEvent messages on the default EventBus. This fragment subscribes to that same bus and
 * routes the messages in mapActions to MapConfigViewModel. The view model's LiveData flags are
 * observed to update each item's background, icon and label. The map and screen name come from the
 * parent fragment when there is one, otherwise from the activity. The bus registration lasts from
 * onCreateView to onDestroyView.
 */
package app.location.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsConstants
import app.analytics.EventProperties
import app.error2.AppError
import app.theme.setBrandBackgroundTint
import app.ui.base.MapHolder
import app.ui.base.ScreenNameProvider
import app.vehicle.analytics.MixpanelEventLogger
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixlevio.R
import com.ixlevio.common.widget.LocoFloatingActionButtonMap
import com.ixlevio.vehicle1.location.fragment.MapConfigViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapConfigFragment : Fragment() {

    /**
     * Set in onActivityCreated from the host's ScreenNameProvider. It stays null when the host
     * doesn't provide one, and is passed as-is to every Mixpanel call here.
     */
    var screenName: String ?= null

    companion object MapConfigFragmentFactory {

        @JvmStatic
        fun newInstance(): MapConfigFragment {
            return MapConfigFragment()
        }
    }
    /**
     * Carries the click name over the EventBus. mapActions matches it against "satellite_click",
     * "terrain_click" and "traffic_click" and ignores any other message.
     */
    class MapActionEvent(message: String): AppError(message) {
        companion object
    }
    /**
     * Assigned in onActivityCreated only when the host returns a map. The code there checks
     * isInitialized before observing it.
     */
    lateinit var mapConfigViewModel: MapConfigViewModel

    /**
     * Scoped to this fragment by ViewModelProvider, so later calls return the stored instance, and
     * the factory's map is used only on first creation.
     */
    fun createViewModel(map: GoogleMap): MapConfigViewModel {
        val factory = MapConfigViewModelFactory(map)
        return ViewModelProvider(this, factory).get(MapConfigViewModel::class.java)
    }

    private fun trackEvent(eventName: String) {
        MixpanelEventLogger.trackEventWithProperties(
            eventName, screenName
        )
    }

    /**
     * Returns true only when it actually collapsed an expanded fab. It returns false when there is
     * no view, no fab in the layout, or the fab is already collapsed.
     */
    fun collapseFab(): Boolean {
        //Because Map doesn't always have a fab
        if (view?.findViewById<LocoFloatingActionButtonMap?>(R.id.fab) == null) {
            return false
        }
        if (requireView().findViewById<FloatingActionButton>(R.id.fab).isExpanded) {
            requireView().findViewById<FloatingActionButton>(R.id.fab).isExpanded = false
            return true
        }
        return false
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView. The fragment posts its own clicks to
        // this same bus, so they come back to mapActions only while a view exists.
        EventBus.getDefault().register(this)

        val v = inflater.inflate(R.layout.fragment_map_config, container, false)
        return v
    }

    private fun resolveScreenName(c: ScreenNameProvider?): String ?= c?.getScreenName()

    /**
     * Runs on the main thread because it changes the map. Satellite selects MAP_TYPE_HYBRID,
     * terrain selects MAP_TYPE_NORMAL, and traffic flips the traffic flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mapActions(event: MapActionEvent){
        when (event.message) {
            "satellite_click" ->{
                mapConfigViewModel.funChangeMapView(GoogleMap.MAP_TYPE_HYBRID)
            }
            "terrain_click" ->{
                mapConfigViewModel.funChangeMapView(GoogleMap.MAP_TYPE_NORMAL)
            }
            "traffic_click" ->{
                mapConfigViewModel.toggleTraffic()
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A nested fragment takes its map and screen name from its parent fragment, and a
        // top-level one takes them from the activity. A host that isn't a MapHolder, or returns no
        // map, leaves the view model unset.
        when (parentFragment){
            null -> {
                (activity as? MapHolder)?.getMap()?.let { mapConfigViewModel = createViewModel(it) }
                screenName = resolveScreenName(activity as? ScreenNameProvider)
            }

            else -> {
                (parentFragment as? MapHolder)?.getMap()?.let { mapConfigViewModel = createViewModel(it) }
                screenName = resolveScreenName(parentFragment as? ScreenNameProvider)
            }
        }

        // Without a map there is no view model to observe
        if (!::mapConfigViewModel.isInitialized) return

        // Each observer is bound to viewLifecycleOwner, so it stops with the view and
        // requireView() inside it finds a view.
        mapConfigViewModel.petrolPumpsEnabled.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isSelected: Boolean){
                requireView().findViewById<TextView>(R.id.fuel_pump_text).isEnabled = isSelected
                // When selected, the item uses the selected background and the blue icon, both
                // tinted with the brand colour. When unselected, it reverts to the unselected
                // background and the grey icon.
                if (isSelected){

                    requireView().findViewById<ImageView>(R.id.fuel_pump).setBackgroundResource(R.drawable.bg_map_config_item)
                    requireView().findViewById<ImageView>(R.id.fuel_pump).background.setBrandBackgroundTint()
                    requireView().findViewById<ImageView>(R.id.fuel_pump).setImageResource(R.drawable.ic_fuelpump_blue)
                    requireView().findViewById<ImageView>(R.id.fuel_pump).drawable.setBrandBackgroundTint()
                }else{
                    requireView().findViewById<ImageView>(R.id.fuel_pump).setBackgroundResource(R.drawable.bg_map_config_item_unselected)
                    requireView().findViewById<ImageView>(R.id.fuel_pump).setImageResource(R.drawable.ic_fuelpump_grey)
                }

            }
        })

        mapConfigViewModel.terrainEnabled.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isSelected: Boolean){
                // The image and its label take opposite enabled states: the image is disabled
                // while this map type is selected and the label is enabled.
                requireView().findViewById<ImageView>(R.id.terrain).isEnabled = !isSelected
                requireView().findViewById<TextView>(R.id.terrain_text).isEnabled = isSelected
                if (isSelected){

                    requireView().findViewById<ImageView>(R.id.terrain).setBackgroundResource(R.drawable.bg_map_config_item)
                    requireView().findViewById<ImageView>(R.id.terrain).background.setBrandBackgroundTint()
                }else{
                    requireView().findViewById<ImageView>(R.id.terrain).setBackgroundResource(R.drawable.bg_map_config_item_unselected)
                }

            }
        })


        mapConfigViewModel.satelliteEnabled.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isSelected: Boolean){
                requireView().findViewById<ImageView>(R.id.sattelite).isEnabled = !isSelected
                requireView().findViewById<TextView>(R.id.sattelite_text).isEnabled = isSelected
                if (isSelected) {

                    requireView().findViewById<ImageView>(R.id.sattelite).setBackgroundResource(R.drawable.bg_map_config_item)
                    requireView().findViewById<ImageView>(R.id.sattelite).background.setBrandBackgroundTint()
                }else{
                    requireView().findViewById<ImageView>(R.id.sattelite).setBackgroundResource(R.drawable.bg_map_config_item_unselected)
                }

            }
        })

        mapConfigViewModel.trafficEnabled.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isSelected: Boolean){

                requireView().findViewById<TextView>(R.id.traffic_text).isEnabled = isSelected
                if (isSelected) {

                    requireView().findViewById<ImageView>(R.id.traffic).setBackgroundResource(R.drawable.bg_map_config_item)
                    requireView().findViewById<ImageView>(R.id.traffic).background.setBrandBackgroundTint()
                    requireView().findViewById<ImageView>(R.id.traffic).setImageResource(R.drawable.ic_traffic_blue)
                    requireView().findViewById<ImageView>(R.id.traffic).drawable.setBrandBackgroundTint()
                }else{
                    requireView().findViewById<ImageView>(R.id.traffic).setBackgroundResource(R.drawable.bg_map_config_item_unselected)
                    requireView().findViewById<ImageView>(R.id.traffic).setImageResource(R.drawable.ic_traffic_grey)
                }

            }
        })


        // Posts the toggle first and reads trafficEnabled afterwards. It logs false when the flag
        // has no value yet.
        requireView().findViewById<LinearLayout>(R.id.traffic_ll).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventBus.getDefault().post(MapActionEvent("traffic_click"))
                val eventProperties = EventProperties()
                eventProperties.putBoolean(AnalyticsConstants.EntityTypes.trafficEnabledKey, mapConfigViewModel.trafficEnabled.value ?: false)
                MixpanelEventLogger.trackEventWithProperties(AnalyticsConstants.EntityTypes.trafficToggleEvent, screenName, eventProperties)

            }
        })

        requireView().findViewById<LinearLayout>(R.id.terrain_ll).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                trackEvent(AnalyticsConstants.EntityTypes.terrainSelectEvent)
                EventBus.getDefault().post(MapActionEvent("terrain_click"))

            }
        })


        requireView().findViewById<LinearLayout>(R.id.sattelite_ll).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                trackEvent(AnalyticsConstants.EntityTypes.satelliteSelectEvent)
                EventBus.getDefault().post(MapActionEvent("satellite_click"))

            }
        })

        // Expands the fab, and collapseFab reverses this expansion.
        requireView().findViewById<LocoFloatingActionButtonMap>(R.id.fab).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                trackEvent(AnalyticsConstants.EntityTypes.mapConfigFabEvent)
                requireView().findViewById<FloatingActionButton>(R.id.fab).isExpanded = true
            }
        })
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away, so the bus stops delivering to observers and
        // views that no longer exist.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
