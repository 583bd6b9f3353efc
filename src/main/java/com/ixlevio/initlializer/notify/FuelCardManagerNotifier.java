/*
 * Defines string type tags for fuel-card events: a UI update, plus success and failure pairs for
 * single and batch updates. An instance passes one tag, and optionally an object, to AppError. No
 * refresh tag is defined here.
 */
package com.ixlevio.initlializer.notify;

import app.error2.AppError;

public class FuelCardManagerNotifier extends AppError {

    public static final String UPDATE_FUEL_CARD_UI = "update_fuel_card_ui";

    public static final String NOTIFY_SINGLE_FUEL_CARD_UPDATED_SUCCESS = "notify_single_fuel_card_updated_success";
    public static final String NOTIFY_SINGLE_FUEL_CARD_UPDATED_FAILURE = "notify_single_fuel_card_updated_failure";

    public static final String NOTIFY_FUEL_CARD_BATCH_UPDATED_SUCCESS = "notify_fuel_card_batch_updated_success";
    public static final String NOTIFY_FUEL_CARD_BATCH_UPDATED_FAILURE = "notify_fuel_card_batch_updated_failure";

    public FuelCardManagerNotifier(String appErrorType, Object appError) {
        super(appErrorType, appError);
    }

    public FuelCardManagerNotifier(String appErrorType) {
        super(appErrorType);
    }

}
