/*
 * Defines string type tags for driver-manager events: a UI update, plus success and failure pairs
 * for single updates, batch updates and refreshes. An instance hands one tag, and optionally an
 * object, to AppError.
 */
package com.ixlevio.initlializer.notify;

import app.error2.AppError;

public class DriverManagerNotifier extends AppError {
    public static final String UPDATE_DRIVER_UI = "update_driver_ui";

    public static final String NOTIFY_SINGLE_DRIVER_UPDATED_SUCCESS = "notify_single_driver_updated_success";
    public static final String NOTIFY_SINGLE_DRIVER_UPDATED_FAILURE = "notify_single_driver_updated_failure";

    public static final String NOTIFY_DRIVER_BATCH_UPDATED_SUCCESS = "notify_driver_batch_updated_success";
    public static final String NOTIFY_DRIVER_BATCH_UPDATED_FAILURE = "notify_driver_batch_updated_failure";

    /**
     * Here refresh comes as a success and failure pair, while CardManagerNotifier and
     * VehicleManagerNotifier each have one refresh tag.
     */
    public static final String NOTIFY_DRIVER_MANAGER_REFRESHED_SUCCESS = "notify_driver_manager_refreshed_success";
    public static final String NOTIFY_DRIVER_MANAGER_REFRESHED_FAILURE = "notify_driver_manager_refreshed_failure";

    public DriverManagerNotifier(String appErrorType) {
        super(appErrorType);
    }

    public DriverManagerNotifier(String appErrorType, Object appError) {
        super(appErrorType, appError);
    }


}
