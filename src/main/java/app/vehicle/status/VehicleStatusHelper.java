/*
 * Builds display text and lookups for vehicles: a subscription line from a vehicle's expiry time,
 * a summary of expired and expiring counts, and a vehicle's movement status or location found by
 * id in the VehicleManager singleton. The text methods read strings from the given Resources and
 * return an empty string when there is nothing to report.
 */
package app.vehicle.status;

import android.content.res.Resources;

import com.ixlevio.R;
import com.ixlevio.landing.vehiclefragment.model.Location;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import app.dateformat.DateFormats;
import app.util.DateUtils;
import app.dashboard.features.FeatureGate;
import app.vehicle.manager.VehicleManager;

public class VehicleStatusHelper {

    /**
     * Text is produced only for a vehicle with GPS installed; the expired check runs first, so a
     * vehicle flagged both expired and expiring gets the expired wording.
     */
    public static String describeSubscription(Vehicle vehicle, Resources resources) {

        long currentTs = System.currentTimeMillis();
        // The expiry time (sent in epoch seconds) is compared against the day windows below.
        long ts = vehicle.getExpires_at() == null ? 0L : vehicle.getExpires_at() * 1000L;

        // Offset 0 gives today's bounds. All window checks below are strict, so an expiry exactly
        // on a boundary falls through to the dated message.
        long startOfToday = DateUtils.startOfDayOffset(currentTs, 0);
        long endOfToday = DateUtils.endOfDayOffset(currentTs, 0);
        if (vehicle.isGpsInstalled()) {

            if (vehicle.isExpired()) {
                long startOfYesterday = DateUtils.startOfDayOffset(currentTs, -1);
                long endOfYesterDay = DateUtils.endOfDayOffset(currentTs, -1);

                // For example, an expiry of 1700000000 seconds becomes 1700000000000 ms; if that
                // lies inside today's window the today string is used, otherwise yesterday's
                // window (offset -1) is tried.
                if (ts > startOfToday && ts < endOfToday) {
                    return resources.getString(R.string.subs_expired_today);
                } else if (ts > startOfYesterday && ts < endOfYesterDay) {
                    return resources.getString(R.string.subs_expired_yesterday);
                } else {
                    // A missing expiry became 0, which lies in no window, so it ends here,
                    // formatted as epoch 0.
                    return String.format(resources.getString(R.string.subs_expired_since),
                            DateFormats.formatDateLong().format(ts));
                }
            } else if (vehicle.isExpiring()) {
                // Expiring vehicles try today, then tomorrow (offset 1); any later expiry is shown
                // with its long date.
                long startOfTomorrow = DateUtils.startOfDayOffset(currentTs, 1);
                long endOfTomorrow = DateUtils.endOfDayOffset(currentTs, 1);

                if (ts > startOfToday && ts < endOfToday) {
                    return resources.getString(R.string.subs_expiring_today);
                } else if (ts > startOfTomorrow && ts < endOfTomorrow) {
                    return resources.getString(R.string.subs_expiring_tomorrow);
                } else {
                    return String.format(resources.getString(R.string.subs_expiring_on),
                            DateFormats.formatDateLong().format(ts));
                }
            }
        }

        // Reached when GPS is absent or the vehicle is neither expired nor expiring.
        return "";
    }

    public static int getVehicleMovementStatus(long vehicleId) {
        Vehicle vehicle = VehicleManager.getInstance().getItemFromId(vehicleId);
        // Status 6 is returned when the vehicle is not known
        return vehicle == null ? 6 : vehicle.getMovementStatus();
    }

    /**
     * Chooses the message by which counts are zero: (0, 3) uses the expiring-only string with 3,
     * (2, 0) the expired-only string with 2, and (2, 3) the combined string with both.
     */
    public static String describeExpiryCounts(int expiredCount, int expiringCount, Resources resources) {
        if (expiredCount == 0 && expiringCount == 0) {
            return "";
        } else if (expiredCount == 0) {
            return String.format(resources.getString(R.string.veh_not_expired_and_expiring), expiringCount);
        } else if (expiringCount == 0) {
            return String.format(resources.getString(R.string.veh_expired_and_no_expiring), expiredCount);
        } else {
            // With the general_vehicle_renewal feature on, the renewal-request prompt is appended
            // after a space.
            return FeatureGate.getFeatureGate().isFeatureEnabled("general_vehicle_renewal") ?
                    String.format("%s %s",
                            String.format(resources.getString(R.string.veh_expired_and_expiring),
                                    expiredCount, expiringCount),
                            resources.getString(R.string.raise_renewal_request))
                    : String.format(resources.getString(R.string.veh_expired_and_expiring), expiredCount, expiringCount);
        }
    }

    public static Location getVehicleLocation(long vehicleId) {
        Vehicle vehicle = VehicleManager.getInstance().getItemFromId(vehicleId);
        // Null for an unknown id, so callers must check before use.
        return vehicle != null ? vehicle.getLocation() : null;
    }
}
