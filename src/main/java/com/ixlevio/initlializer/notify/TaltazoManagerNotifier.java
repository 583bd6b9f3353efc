/*
 * Defines string type tags for the taltazo manager, covering UI updates, update results, user
 * actions and their cancellations. An instance hands one tag, and through the second constructor
 * an object, unchanged to AppError. Most values are lower-case snake case, while the certificate
 * tags are upper case and equal their constant names.
 */
package com.ixlevio.initlializer.notify;

import app.error2.AppError;

/**
 * Type strings for taltazo flows: block and unblock, transactions, applications, certificates, bulk
 * requests and storage permission.
 */
public class TaltazoManagerNotifier extends AppError {

    public static final String UPDATE_TALTAZO_UI = "update_taltazo_ui";
    /**
     * The id-change tag stands alone, with no success or failure variant.
     */
    public static final String TALTAZO_ID_CHANGED = "taltazo_id_changed";

    public static final String NOTIFY_SINGLE_TALTAZO_UPDATED_SUCCESS = "notify_single_taltazo_updated_success";
    public static final String NOTIFY_SINGLE_TALTAZO_UPDATED_FAILURE = "notify_single_taltazo_updated_failure";

    public static final String NOTIFY_TALTAZO_BATCH_UPDATED_SUCCESS = "notify_taltazo_batch_updated_success";
    public static final String NOTIFY_TALTAZO_BATCH_UPDATED_FAILURE = "notify_taltazo_batch_updated_failure";


    /**
     * Block and unblock results each come as a success and failure pair.
     */
    public static final String TALTAZO_BLOCK_SUCCESS = "taltazo_block_success";
    public static final String TALTAZO_BLOCK_FAILURE = "taltazo_block_failure";

    public static final String TALTAZO_UNBLOCK_SUCCESS = "taltazo_unblock_success";
    public static final String TALTAZO_UNBLOCK_FAILURE = "taltazo_unblock_failure";

    /**
     * BLOCK_FATSAG pairs with BLOCK_CANCEL, as UNBLOCK_TALTAZO does with UNBLOCK_CANCEL. Refer to
     * them by these constant names.
     */
    public static final String BLOCK_FATSAG = "block_taltazo";
    /**
     * The cancel values, block_cancel and unblock_cancel, contain no taltazo word, unlike
     * block_taltazo and unblock_taltazo.
     */
    public static final String BLOCK_CANCEL = "block_cancel";

    public static final String UNBLOCK_TALTAZO = "unblock_taltazo";
    public static final String UNBLOCK_CANCEL = "unblock_cancel";

    public static final String TALTAZO_TRANSACTION_FETCH_SUCCESS = "taltazo_transaction_fetch_success";
    public static final String TALTAZO_TRANSACTION_FETCH_FAILURE = "taltazo_transaction_fetch_failure";

    public static final String TALTAZO_APPLICATION_SENT_SUCCESS = "taltazo_application_sent_success";
    public static final String TALTAZO_APPLICATION_SENT_FAILURE = "taltazo_application_sent_failure";

    /**
     * The bulk request tags are spread through this class: this send tag, and the close,
     * about-to-close, unsuccessful and successful tags further down.
     */
    public static final String SEND_BULK_REQUEST = "send_bulk_request";

    /**
     * These names differ from their values (open_taltazo_list and
     * fetch_taltazo_banner_and_campaign_data), so search by value when tracing senders.
     */
    public static final String OPEN_FASATAGS_LIST = "open_taltazo_list";
    public static final String FETCH_TALTAZO_BANNER_AND_CAMPAIGN = "fetch_taltazo_banner_and_campaign_data";


    /**
     * The certificate tags form success and failure pairs for the user, generate, exists, download
     * and download URL steps.
     */
    public static final String TALTAZO_CERTI_USER_SUCCESS = "TALTAZO_CERTI_USER_SUCCESS";
    public static final String TALTAZO_CERTI_USER_FAILURE = "TALTAZO_CERTI_USER_FAILURE";

    public static final String TALTAZO_CERTI_GENERATE_SUCCESS = "TALTAZO_CERTI_GENERATE_SUCCESS";
    public static final String TALTAZO_CERTI_GENERATE_FAILURE = "TALTAZO_CERTI_GENERATE_FAILURE";


    public static final String TALTAZO_CERTI_EXISTS_SUCCESS = "TALTAZO_CERTI_EXISTS_SUCCESS";
    public static final String TALTAZO_CERTI_EXISTS_FAILURE = "TALTAZO_CERTI_EXISTS_FAILURE";

    public static final String TALTAZO_CERTI_DOWNLOAD_SUCCESS = "TALTAZO_CERTI_DOWNLOAD_SUCCESS";
    public static final String TALTAZO_CERTI_DOWNLOAD_FAILURE = "TALTAZO_CERTI_DOWNLOAD_FAILURE";


    public static final String TALTAZO_CERTI_DOWNLOAD_URL_SUCCESS = "TALTAZO_CERTI_DOWNLOAD_URL_SUCCESS";
    public static final String TALTAZO_CERTI_DOWNLOAD_URL_FAILURE = "TALTAZO_CERTI_DOWNLOAD_URL_FAILURE";

    public static final String CLOSE_BULK_REQUEST_FRAGMENT = "close_bulk_request_fragment";
    /**
     * This value has a space between about_to and close_bulk_request, so a literal typed with
     * underscores throughout would not equal it; compare through the constant.
     */
    public static final String ABOUT_TO_CLOSE_BULK_REQUEST = "about_to close_bulk_request";
    public static final String BULK_REQUEST_UNSUCCESSFUL = "bulk_request_unsuccessful";

    /**
     * For storage permission there is a granted tag and a check tag, but no denied tag.
     */
    public static final String EXTERNAL_STORAGE_PERMISSION_GRANTED = "external_storage_permission_granted";
    public static final String CHECK_STORAGE_PERMISSION = "check_storage_permission";

    /**
     * This value pairs by name with bulk_request_unsuccessful, declared a few lines above.
     */
    public static final String BULK_REQUEST_SUCCESSFUL = "bulk_request_successful";

    public static final String OPEN_TALTAZO_CARDS_SCREEN = "open_taltazo_cards_screen";

    public TaltazoManagerNotifier(String appErrorType) {
        super(appErrorType);
    }

    public TaltazoManagerNotifier(String appErrorType, Object appError) {
        super(appErrorType, appError);
    }


}
