/*
 * Presenter that passes display calls to a PrisaVelView and turns location requests into vehicle
 * lookups through NalRequester. Construction clears any route on the view and then injects the
 * requester. Selected places and lookup results go out as PrisaVelEvent posts, not return values.
 */
package app.prisavel.presenter

import app.di3.ComponentFactory
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.prisavel.model.VehicleLocation
import javax.inject.Inject

class PrisaVelPresenterImpl(private val prisaVelView: PrisaVelView) : PrisaVelPresenter {

    @Inject
    lateinit var nalRequester: NalRequester

    init {
        // Clearing happens before injection, so it does not depend on nalRequester.
        prisaVelView.clearRoute()
        // Fills nalRequester. showLocation must not run before this, or the lateinit throws.
        ComponentFactory.getInstance().getPresenterComponent().inject(this)
    }

    override fun showAddress(address: CharSequence) {
        prisaVelView.showAddress(address)
    }

    override fun showSelectedLocation(latLng: LatLng) {
        prisaVelView.showLocation(latLng)
    }

    override fun notifyPlaceSelected(address: LatLng) {
        // The event's payload is the LatLng itself.
        org.greenrobot.eventbus.EventBus.getDefault().post(PrisaVelEvent(PrisaVelEvent.EVENT_ON_PLACE_SELECTED, address))
    }

    override fun showVehicles(vehicleLocations: List<VehicleLocation>) {
        prisaVelView.showVehicles(vehicleLocations)
    }

    override fun showVehicleList(vehicleLocations: List<VehicleLocation>) {
        prisaVelView.showVehicleList(vehicleLocations)
    }

    override fun showRoute(latLngList: List<LatLng>) {
        prisaVelView.showRoute(latLngList)
        // The progress indicator is hidden only after the route has been handed to the view.
        prisaVelView.hideProgress()
    }

    override fun showLocation(from: LatLng) {
        // The search radius is fixed at 5. Results arrive later as PrisaVelEvent posts, not as
        // a return value.
        nalRequester.requestVehicles(from.latitude, from.longitude, 5)
    }

}
