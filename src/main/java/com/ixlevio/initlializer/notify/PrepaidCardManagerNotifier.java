/*
 * Defines string type tags for prepaid-card events: a UI update, plus success and failure pairs
 * for single and batch updates. An instance passes one tag, and optionally an object, to AppError.
 */
package com.ixlevio.initlializer.notify;

import app.error2.AppError;

public class PrepaidCardManagerNotifier extends AppError {

    public static final String UPDATE_PREPAID_CARD_UI = "update_prepaid_card_ui";

    public static final String NOTIFY_SINGLE_PREPAID_CARD_UPDATED_SUCCESS = "notify_single_prepaid_card_updated_success";
    public static final String NOTIFY_SINGLE_PREPAID_CARD_UPDATED_FAILURE = "notify_single_prepaid_card_updated_failure";

    /**
     * The batch values begin with notify_prepaid_card, so they stay distinct from the data-layer
     * prepaid tags in DataManagerEvent.
     */
    public static final String NOTIFY_PREPAID_CARD_BATCH_UPDATED_SUCCESS = "notify_prepaid_card_batch_updated_success";
    public static final String NOTIFY_PREPAID_CARD_BATCH_UPDATED_FAILURE = "notify_prepaid_card_batch_updated_failure";

    public PrepaidCardManagerNotifier(String appErrorType, Object appError) {
        super(appErrorType, appError);
    }

    public PrepaidCardManagerNotifier(String appErrorType) {
        super(appErrorType);
    }

}
