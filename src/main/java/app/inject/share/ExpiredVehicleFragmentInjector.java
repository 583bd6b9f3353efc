package app.inject.share;

import app.fleet.repository.FleetRepository;
import app.renewal.dialog.VehicleRenewalRepository;

import dagger.MembersInjector;

/**
 * Each setter fills one fragment field; call order does not matter and nulls are stored.
 */
public abstract class ExpiredVehicleFragmentInjector implements MembersInjector<ExpiredVehicleFragment> {
    public static void injectVehicleRenewalRepository(ExpiredVehicleFragment expiredVehicleFragment,
                                         VehicleRenewalRepository vehicleRenewalRepository) {
        expiredVehicleFragment.vehicleRenewalRepository = vehicleRenewalRepository;
    }
    public static void injectFleetRepository(ExpiredVehicleFragment expiredVehicleFragment,
                                        FleetRepository fleetRepository) {
        expiredVehicleFragment.fleetRepository = fleetRepository;
    }


}
