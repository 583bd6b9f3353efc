/*
 * Holds the four built-in vehicle icons and maps vehicle kinds and motion statuses to drawable
 * resources. The map is keyed by type index (0 bus, 1 car, 2 truck, 3 bike), and each entry's
 * position and typeIndex equal its key. The user's choice is kept as that index in non-deleting
 * preferences under a per-user icon_position key and reads as 2, truck, when unset. The instance
 * status getters overwrite iconRes on the shared map entries, so one call changes the object that
 * earlier callers hold.
 */
package app.icon.model;

import android.content.Context;

import com.ixlevio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.prefs.PrefsManager;

public class IconFactory {

    /**
     * Public and mutable; the constructor fills keys 0 to 3 through populateIcons.
     */
    public HashMap<Integer, IconInfo> iconMap = new HashMap<>();

    /**
     * The map is filled here, so every getter works right after construction.
     */
    public IconFactory(Context context) {
        populateIcons();
    }

    /**
     * Static, so it needs no map: it reads the saved index and converts it with getDefaultIconRes;
     * with nothing saved it gets 2, which gives the truck default drawable.
     */
    public static int getSavedIconRes() {
        String iconPosKey = PrefsManager.getNonDeleting().appendUsername(
            "icon_position");
        return getDefaultIconRes(PrefsManager.getNonDeleting().getIntValue(iconPosKey, 2));
    }

    /**
     * Calling it again puts fresh IconInfo objects under the same four keys, discarding any
     * iconRes changes made by the status getters.
     */
    public final void populateIcons() {
        iconMap.put(0, new IconInfo(R.drawable.ic_bus_default,
            R.drawable.ic_fleet_bus_vector, R.string.school_bus, 0, 0));
        iconMap.put(1, new IconInfo(R.drawable.ic_car_default,
            R.drawable.ic_fleet_car_vector, R.string.vehicle_name_cab, 1, 1));
        iconMap.put(2, new IconInfo(R.drawable.ic_truck_default,
            R.drawable.ic_fleet_truck_vector, R.string.vehicle_name_truck, 2, 2));
        iconMap.put(3, new IconInfo(R.drawable.ic_bike_default,
            R.drawable.ic_fleet_bike_vector, R.string.vehicle_name_bike, 3, 3));
    }

    /**
     * Unlike getSavedIconRes this returns the shared map entry, whose iconRes may have been
     * changed by an earlier status lookup; a saved index outside 0 to 3 gives null.
     */
    public IconInfo getSelectedIcon() {
        String iconPosKey = PrefsManager.getNonDeleting().appendUsername(
            "icon_position");
        int savedPosition = PrefsManager.getNonDeleting().getIntValue(
            iconPosKey, 2);
        return getIconById(savedPosition);
    }

    public void saveIconPosition(int iconPos) {
        String iconPosKey = PrefsManager.getNonDeleting().appendUsername(
            "icon_position");
        // Stored under the same per-user key that getSelectedIcon and getSavedIconRes read back.
        PrefsManager.getNonDeleting().putIntBackup(iconPosKey, iconPos);
    }

    /**
     * Returns null for any id that is not a key, which means anything but 0 to 3 as populated.
     */
    public IconInfo getIconById(Integer id) {
        return iconMap.get(id);
    }

    public IconInfo getIconByType(VehicleType type) {
        // Any type other than BIKE, CAR or BUS maps to the truck entry; a null type throws
        // NullPointerException at the switch.
        switch (type) {
            case BIKE:
                return iconMap.get(3);
            case CAR:
                return iconMap.get(1);
            case BUS:
                return iconMap.get(0);
            default:
                return iconMap.get(2);
        }
    }

    /**
     * Any iconId other than 0, 1 or 3 is treated as truck. For example, getStatusIcon(1, 3) sets
     * the running drawable on the shared car entry itself. Every holder of that entry then shows
     * the running drawable until getDefaultStatusIcon(1) or populateIcons resets it.
     */
    public IconInfo getStatusIcon(int iconId, int status) {
        if (iconId == 1) {
            IconInfo icon = iconMap.get(1);
            icon.setIconRes(getCarStatusIcon (status));
            return icon;
        } else if (iconId == 3) {
            IconInfo icon = iconMap.get(3);
            icon.setIconRes(getBikeStatusIcon (status));
            return icon;
        } else if (iconId == 0) {
            IconInfo icon = iconMap.get(0);
            icon.setIconRes(getBusStatusIcon (status));
            return icon;
        } else {
            IconInfo icon = iconMap.get(2);
            icon.setIconRes(getTruckStatusIcon (status));
            return icon;
        }
    }

    /**
     * Puts the kind's default drawable back on the shared entry, undoing an earlier getStatusIcon
     * for that kind; unknown ids again fall back to truck.
     */
    public IconInfo getDefaultStatusIcon(int iconId) {
        if (iconId == 1) {
            IconInfo icon = iconMap.get(1);
            icon.setIconRes(R.drawable.ic_car_default);
            return icon;
        } else if (iconId == 3) {
            IconInfo icon = iconMap.get(3);
            icon.setIconRes(R.drawable.ic_bike_default);
            return icon;
        } else if (iconId == 0) {
            IconInfo icon = iconMap.get(0);
            icon.setIconRes(R.drawable.ic_bus_default);
            return icon;
        } else {
            IconInfo icon = iconMap.get(2);
            icon.setIconRes(R.drawable.ic_truck_default);
            return icon;
        }
    }

    /**
     * Static counterpart of getStatusIcon that returns only the resource id and changes no shared
     * IconInfo.
     */
    public static int getStatusIconRes(VehicleType type, int status) {
        switch (type) {
            case BIKE:
                return getBikeStatusIcon (status);
            case CAR:
                return getCarStatusIcon (status);
            case BUS:
                return getBusStatusIcon (status);
            default:
                return getTruckStatusIcon (status);
        }
    }

    // Status 1 is stopped, 3 running, 5 no network; anything else means no data.
    public static int getBikeStatusIcon (int status) {
        switch (status) {
            case 1:
                return R.drawable.ic_bike_stopped;
            case 3:
                return R.drawable.ic_bike_running;
            case 5:
                return R.drawable.ic_bike_no_network;
            default:
                return R.drawable.ic_bike_no_data;
        }
    }

    /**
     * Uses the same status codes as the bike mapping, with car drawables.
     */
    public static int getCarStatusIcon (int status) {
        switch (status) {
            case 1:
                return R.drawable.ic_car_stopped;
            case 3:
                return R.drawable.ic_car_running;
            case 5:
                return R.drawable.ic_car_no_network;
            default:
                return R.drawable.ic_car_no_data;
        }
    }

    public static int getTruckStatusIcon (int status) {
        switch (status) {
            case 1:
                return R.drawable.ic_truck_stopped;
            case 3:
                return R.drawable.ic_truck_running;
            case 5:
                return R.drawable.ic_truck_no_network;
            default:
                return R.drawable.ic_truck_no_data;
        }
    }

    public static int getBusStatusIcon (int status) {
        switch (status) {
            case 1:
                return R.drawable.ic_bus_stopped;
            case 3:
                return R.drawable.ic_bus_running;
            case 5:
                return R.drawable.ic_bus_no_network;
            default:
                return R.drawable.ic_bus_no_data;
        }
    }

    /**
     * Index 2 and any unknown index give the truck default, the same fallback used by
     * getIconByType and getIconTypeForIndex.
     */
    public static int getDefaultIconRes(int iconPos) {
        switch (iconPos) {
            case 0:
                return R.drawable.ic_bus_default;
            case 1:
                return R.drawable.ic_car_default;
            case 3:
                return R.drawable.ic_bike_default;
            default:
                return R.drawable.ic_truck_default;
        }
    }

    /**
     * Returns the live map, not a copy, so callers such as IconAdapter read and can change the
     * same entries.
     */
    public HashMap<Integer, IconInfo> getIconMap() {
        return iconMap;
    }

    /**
     * A new list on each call, but holding the shared entries; its order follows HashMap
     * iteration, which HashMap does not guarantee.
     */
    public List<IconInfo> getIconList() {
        return new ArrayList<IconInfo>(iconMap.values());
    }

    /** The icon the user picked for vehicles whose kind is unknown. */
    public IconInfo getDefaultMapIconObject() {
        return getSelectedIcon();
    }

    public IconInfo getVehicleIconForMovementStatus(int iconId, int status) {
        // Same as getStatusIcon, including the change to the shared entry.
        return getStatusIcon(iconId, status);
    }

    /** The map marker of a vehicle kind in a motion status. */
    public IconInfo getMapIcon(VehicleType type, int status) {
        // Goes through the kind's typeIndex, so BUS with status 5 returns entry 0 with the bus
        // no-network drawable set on it.
        return getStatusIcon(getIconByType(type).getTypeIndex(), status);
    }

    public List<IconInfo> getIcons() {
        return getIconList();
    }

    /** Makes the icon of this kind the user's choice. */
    public void updateIcon(int typeIndex) {
        saveIconPosition(typeIndex);
    }

    /**
     * Same index-to-kind mapping as IconInfo.getIconType; any other index maps to TRUCK.
     */
    public VehicleType getIconTypeForIndex(int index) {
        switch (index) {
            case 0:
                return VehicleType.BUS;
            case 1:
                return VehicleType.CAR;
            case 3:
                return VehicleType.BIKE;
            default:
                return VehicleType.TRUCK;
        }
    }

    /**
     * A null id ignores type and status and returns the default drawable of the user's saved icon;
     * for example, a null id with BUS and 3 gives the truck default when nothing is saved. A
     * non-null id gives the status drawable for the type.
     */
    public static int resolveStatusIconRes(String id, VehicleType type, int status) {
        return id == null
            ? IconFactory.getSavedIconRes()
            : IconFactory.getStatusIconRes(type, status);
    }
}
