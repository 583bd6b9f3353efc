/*
 * Defines string type tags for vehicle-manager events: a UI update, plus success and failure pairs
 * for single and batch updates. An instance passes one tag, and optionally an object, to AppError.
 */
package com.ixlevio.initlializer.notify;

import app.error2.AppError;

public class VehicleManagerNotifier extends AppError {

    public static final String UPDATE_VEHICLE_UI = "update_vehicle_ui";

    public static final String NOTIFY_SINGLE_VEHICLE_UPDATED_SUCCESS = "notify_single_vehicle_updated_success";
    public static final String NOTIFY_SINGLE_VEHICLE_UPDATED_FAILURE = "notify_single_vehicle_updated_failure";

    public static final String NOTIFY_VEHICLE_BATCH_UPDATED_SUCCESS = "notify_vehicle_batch_updated_success";
    public static final String NOTIFY_VEHICLE_BATCH_UPDATED_FAILURE = "notify_vehicle_batch_updated_failure";

    /**
     * As in CardManagerNotifier, refresh has a single tag rather than a success and failure pair.
     */
    public static final String NOTIFY_VEHICLE_MANAGER_REFRESHED = "notify_vehicle_manager_refreshed";

    public VehicleManagerNotifier(String appErrorType) {
        super(appErrorType);
    }

    public VehicleManagerNotifier(String appErrorType, Object appError) {
        super(appErrorType, appError);
    }

}
