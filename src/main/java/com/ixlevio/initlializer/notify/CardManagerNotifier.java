/*
 * Defines string type tags for card-manager events. An instance carries one tag and, through the
 * second constructor, an object, both handed unchanged to AppError.
 */
package com.ixlevio.initlializer.notify;

import app.error2.AppError;

public class CardManagerNotifier extends AppError {
    public static final String UPDATE_CARD_UI = "update_card_ui";

    public static final String NOTIFY_SINGLE_CARD_UPDATED_SUCCESS = "notify_single_card_updated_success";
    public static final String NOTIFY_SINGLE_CARD_UPDATED_FAILURE = "notify_single_card_updated_failure";

    public static final String NOTIFY_CARD_BATCH_UPDATED_SUCCESS = "notify_card_batch_updated_success";
    public static final String NOTIFY_CARD_BATCH_UPDATED_FAILURE = "notify_card_batch_updated_failure";

    /**
     * Unlike the single and batch tags, the refresh tag has no success or failure variant.
     */
    public static final String NOTIFY_CARD_MANAGER_REFRESHED = "notify_card_manager_refreshed";

    public CardManagerNotifier(String appErrorType) {
        super(appErrorType);
    }

    public CardManagerNotifier(String appErrorType, Object appError) {
        super(appErrorType, appError);
    }


}
