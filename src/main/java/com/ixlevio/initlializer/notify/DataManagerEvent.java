/*
 * Defines string type tags for data-layer events, mostly success and failure pairs for batch and
 * single updates of taltazo, driver, vehicle and prepaid card records. An instance hands one tag,
 * and through the second constructor an object, unchanged to AppError. Tags are plain strings, so
 * every value must differ from the others to be told apart; the values here are all distinct.
 */
package com.ixlevio.initlializer.notify;

import app.error2.AppError;

public class DataManagerEvent extends AppError {

    public static final String TALTAZO_BATCH_UPDATED_SUCCESS = "data_taltazo_batch_updated_success";
    /**
     * The value reads data_card_batch_updated_failure, not a taltazo name. Compare through this
     * constant, never a typed literal.
     */
    public static final String TALTAZO_BATCH_UPDATED_FAILURE = "data_card_batch_updated_failure";

    public static final String DRIVER_BATCH_UPDATED_SUCCESS = "data_driver_batch_updated_success";
    public static final String DRIVER_BATCH_UPDATED_FAILURE = "data_driver_batch_updated_failure";

    public static final String VEHICLE_BATCH_UPDATED_SUCCESS = "data_vehicle_batch_updated_success";
    public static final String VEHICLE_BATCH_UPDATED_FAILURE = "data_vehicle_batch_updated_failure";
    /**
     * The prepaid batch values start with prepaid_ before data_, unlike the other batch tags,
     * which start with data_.
     */
    public static final String PREPAID_CARD_BATCH_UPDATED_SUCCESS = "prepaid_data_card_batch_updated_success";
    public static final String PREPAID_CARD_BATCH_UPDATED_FAILURE = "prepaid_data_card_batch_updated_failure";

    public static final String SINGLE_DRIVER_UPDATED_SUCCESS = "data_single_driver_updated_success";
    public static final String SINGLE_DRIVER_UPDATED_FAILURE = "data_single_driver_updated_failure";

    public static final String SINGLE_TALTAZO_UPDATED_SUCCESS = "data_single_taltazo_updated_success";
    public static final String SINGLE_TALTAZO_UPDATED_FAILURE = "data_single_taltazo_updated_failure";


    public static final String SINGLE_PREPAID_CARD_UPDATED_SUCCESS = "data_single_prepaid_card_updated_success";
    public static final String SINGLE_PREPAID_CARD_UPDATED_FAILURE = "data_single_prepaid_card_updated_failure";

    public static final String SINGLE_TALTAZO_CONFIRM_SUCCESS = "data_single_taltazo_confirm_success";
    public static final String SINGLE_TALTAZO_CONFIRM_FAILURE = "data_single_taltazo_confirm_failure";

    public static final String SINGLE_VEHICLE_UPDATED_SUCCESS = "data_single_vehicle_updated_success";
    public static final String SINGLE_VEHICLE_UPDATED_FAILURE = "data_single_vehicle_updated_failure";

    public static final String DRIVER_MANAGER_REFRESHED_SUCCESS = "data_driver_manager_refreshed_success";
    public static final String DRIVER_MANAGER_REFRESHED_FAILURE = "data_driver_manager_refreshed_failure";

    /**
     * This index tag has no failure counterpart in this class.
     */
    public static final String VEHICLE_INDEX_UPDATED_SUCCESS = "data_vehicle_index_updated_success";

    /**
     * This tag and VEHICLE_WITH_UPDATED_LOCATION use upper-case values equal to their names, not
     * the lower-case data_ form.
     */
    public static final String VEHICLE_LIST_UPDATED = "VEHICLE_LIST_UPDATED";

    /**
     * The bulk request and sensor tags from here on carry no data_ prefix.
     */
    public static final String TALTAZO_BULK_REQUEST_SUCCESS = "taltazo_bulk_request_success";
    public static final String TALTAZO_BULK_REQUEST_FAILURE = "taltazo_bulk_request_failure";
    public static final String VEHICLE_WITH_UPDATED_LOCATION = "VEHICLE_WITH_UPDATED_LOCATION";
    public static final String SINGLE_VEHICLE_SENSOR_UPDATE = "single_vehicle_sensor_update";

    public DataManagerEvent(String appErrorType) {
        super(appErrorType);
    }

    /**
     * The one-argument constructor passes only the tag; this one also passes the object as given.
     */
    public DataManagerEvent(String appErrorType, Object appError) {
        super(appErrorType, appError);
    }


}
