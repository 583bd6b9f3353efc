/*
 * Listener with one method for a vehicle list plus a next-URL string, and one for an error string.
 */
package app.vehicle.tabs;

import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.List;

public interface VehicleListCallback {
    void onVehiclesLoaded(String nextUrl, List<Vehicle> vehicles);

    void onError(String str);
}
