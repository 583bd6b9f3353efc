/*
 * Supplies the fixed strings that analytics calls use as event names and property keys, in three
 * forms: const vals, @JvmStatic functions, and two renamed getters in the nested object. Every
 * member yields a literal, so nothing here holds state and no call order matters. The nested
 * EntityTypes is reached as AnalyticsConstants.EntityTypes and is a different object from the
 * top-level app.analytics.EntityTypes, though the two share some strings. Many names return the
 * same text; for instance durationKey, getDurationKey and EntityTypes.getDurationKey all give
 * "duration_key", so editing one spelling leaves the others at the old value.
 */
package app.analytics

/**
 * Names of the analytics events and of their property keys. A function or a constant per name, in
 * the form each caller uses.
 */
object AnalyticsConstants {
    /**
     * Each const val is copied into Kotlin and Java callers at compile time, so a changed value
     * reaches a caller only once that caller is compiled again; the functions below are called at
     * run time instead.
     */
    const val DATE_RANGE = "date_range"
    const val DATE_RANGE_SELECTED = "date_range_selected"
    const val DATE_SPINNER_CLICKED = "date_spinner_clicked"
    /**
     * Values such as "device_offline", "running", "stopped", "expired" and "no_device" are
     * lower-case words joined by underscores, and it is this text, not the constant's name, that a
     * caller passes on.
     */
    const val DEVICE_OFFLINE = "device_offline"
    const val END_MARKER = "end_marker"
    const val EXPIRED = "expired"
    const val FILTERS = "filters"
    const val FILTER_APPLIED = "filter_applied"
    const val FUEL_WALLET = "fuel_wallet"
    const val GEOFENCE_MARKER = "geofence_marker"
    const val HISTORY_CATEGORY = "history_category"
    /**
     * Holds the same "marker_click_event" as markerClickEvent(), so Kotlin code using the constant
     * and Java code using the static function agree.
     */
    const val MARKER_CLICK_EVENT = "marker_click_event"
    const val NO_DEVICE = "no_device"
    const val PASSBOOK_OPENED = "passbook_opened"
    const val PREPAID_WALLET = "prepaid_wallet"
    const val RUNNING = "running"
    /**
     * Equal to getScreenName() and EntityTypes.screenName(), which all give "screen_name"; it
     * differs from screenNameKey, which gives "screen_name_key".
     */
    const val SCREEN_NAME = "screen_name"
    const val SESSION_DURATION = "session_duration"
    const val SOURCE_SCREEN = "source_screen"
    const val START_MARKER = "start_marker"
    const val STOPPAGE_MARKER = "stoppage_marker"
    const val STOPPED = "stopped"
    const val TRUCK_MARKER = "truck_marker"
    const val WALLET_TYPE = "wallet_type"
    const val YES_WALLET = "yes_wallet"
    const val YES_WALLET_PASSBOOK_SESSION = "yes_wallet_passbook_session"
    /**
     * From here the const vals use camelCase names; Java still reads them as static final fields,
     * for example AnalyticsConstants.expiredStatusValue.
     */
    const val expiredStatusValue = "expired_status_value"
    const val expiringStatusValue = "expiring_status_value"
    const val fastagsScreen = "fastags_screen"
    const val gpsScreen = "gps_screen"
    const val insuranceScreen = "insurance_screen"
    /**
     * EntityTypes.motionStatusKey below holds the same "motion_status_key", so a key written
     * through either object matches.
     */
    const val motionStatusKey = "motion_status_key"
    const val renewalEvent = "renewal_event"
    const val renewalSourceKey = "renewal_source_key"
    const val savingsScreen = "savings_screen"
    /**
     * Same text as EntityTypes.screenNameKey; the two have to change together to stay equal.
     */
    const val screenNameKey = "screen_name_key"
    const val sensorMoreEvent = "sensor_more_event"
    const val vaahanInfoScreen = "vaahan_info_screen"

    @JvmStatic
    fun bottomSheetCollapsedEvent(): String = "bottom_sheet_collapsed_event"
    @JvmStatic
    fun bottomSheetDurationEvent(): String = "bottom_sheet_duration_event"
    @JvmStatic
    fun bottomSheetExpandedEvent(): String = "bottom_sheet_expanded_event"
    @JvmStatic
    fun cardsEventName(): String = "cards_event_name"
    @JvmStatic
    fun chartLegendEvent(): String = "chart_legend_event"
    @JvmStatic
    fun chartLegendMessageKey(): String = "chart_legend_message_key"
    @JvmStatic
    fun dashboardEventName(): String = "dashboard_event_name"
    /**
     * Returns "default" and not "default_tracking_id": unlike most functions here, the text is not
     * the function's name in snake case.
     */
    @JvmStatic
    fun defaultTrackingId(): String = "default"
    /**
     * durationKey() and getDurationKey() give the same "duration_key", as does
     * EntityTypes.getDurationKey() in the nested object.
     */
    @JvmStatic
    fun durationKey(): String = "duration_key"
    @JvmStatic
    fun eventCoordinateValue(): String = "event_coordinate_value"
    @JvmStatic
    fun eventInfoWindowClick(): String = "event_info_window_click"
    @JvmStatic
    fun eventPause(): String = "event_pause"
    @JvmStatic
    fun eventPlay(): String = "event_play"
    @JvmStatic
    fun eventSpeedSelected(): String = "event_speed_selected"
    @JvmStatic
    fun eventSpeedSpinnerTouch(): String = "event_speed_spinner_touch"
    @JvmStatic
    fun existingIssuesEntity(): String = "existing_issues_entity"
    @JvmStatic
    fun fullscreenClickEvent(): String = "fullscreen_click_event"
    @JvmStatic
    fun fullscreenKey(): String = "fullscreen_key"
    /**
     * Gives "action_key", equal to EntityTypes.actionKey(); the nested const EntityTypes.ACTION is
     * a different string, "action", so the two are not interchangeable.
     */
    @JvmStatic
    fun getActionKey(): String = "action_key"
    @JvmStatic
    fun getAddDriverEvent(): String = "add_driver_event"
    @JvmStatic
    fun getDurationKey(): String = "duration_key"
    @JvmStatic
    fun getEditDriverEvent(): String = "edit_driver_event"
    /**
     * getFirstArgKey() and getSecondArgKey() give distinct keys, "first_arg_key" and
     * "second_arg_key", so values stored under them in one property set stay apart.
     */
    @JvmStatic
    fun getFirstArgKey(): String = "first_arg_key"
    @JvmStatic
    fun getPassbookCollapsedEvent(): String = "passbook_collapsed_event"
    @JvmStatic
    fun getPassbookExpandedEvent(): String = "passbook_expanded_event"
    @JvmStatic
    fun getPassbookSlideEvent(): String = "passbook_slide_event"
    @JvmStatic
    fun getPassbookTimeSpentEvent(): String = "passbook_time_spent_event"
    @JvmStatic
    fun getRequestIdKey(): String = "request_id_key"
    @JvmStatic
    fun getScreenDurationEvent(): String = "screen_duration_event"
    /**
     * Another spelling of SCREEN_NAME, giving "screen_name" to callers that use a function.
     */
    @JvmStatic
    fun getScreenName(): String = "screen_name"
    @JvmStatic
    fun getSecondArgKey(): String = "second_arg_key"
    /**
     * One of four members giving "time_spent_key": this one, EntityTypes.getTimeSpentKey(),
     * EntityTypes.timeSpentKey() and the top-level app.analytics.EntityTypes.getTimeSpentKey().
     */
    @JvmStatic
    fun getTimeSpentKey(): String = "time_spent_key"
    /**
     * Matches EntityTypes.trackingIdKey(); both give "tracking_id_key", which is a key name and
     * not a tracking id, which Analytics.getTrackingId() supplies.
     */
    @JvmStatic
    fun getTrackingIdKey(): String = "tracking_id_key"
    @JvmStatic
    fun keyElapsedTime(): String = "key_elapsed_time"
    @JvmStatic
    fun keyProgressPercent(): String = "key_progress_percent"
    /**
     * Function form of MARKER_CLICK_EVENT, with the same text.
     */
    @JvmStatic
    fun markerClickEvent(): String = "marker_click_event"
    /**
     * Returns "name", and secondaryProfileKey() below returns "email"; these two, like
     * defaultTrackingId(), give short words instead of the snake-case form of their own names.
     */
    @JvmStatic
    fun primaryProfileKey(): String = "name"
    @JvmStatic
    fun recenterClickEvent(): String = "recenter_click_event"
    @JvmStatic
    fun reportIssueStatusValue(): String = "report_issue_status_value"
    @JvmStatic
    fun reportTypeKey(): String = "report_type_key"
    @JvmStatic
    fun reportsEventName(): String = "reports_event_name"
    @JvmStatic
    fun screenEntity(): String = "screen_entity"
    /**
     * screenTimeKey() here and EntityTypes.screenTimeKey() both give "screen_time_key".
     */
    @JvmStatic
    fun screenTimeKey(): String = "screen_time_key"
    @JvmStatic
    fun secondaryProfileKey(): String = "email"
    @JvmStatic
    fun taltazoStatusKey(): String = "taltazo_status_key"
    @JvmStatic
    fun tellatorEventName(): String = "tellator_event_name"
    /**
     * Same "vehicle_name_key" as EntityTypes.vehicleNameKey(); vehicleStatusKey() next gives a
     * separate key.
     */
    @JvmStatic
    fun vehicleNameKey(): String = "vehicle_name_key"
    @JvmStatic
    fun vehicleStatusKey(): String = "vehicle_status_key"
    @JvmStatic
    fun vehiclesEventName(): String = "vehicles_event_name"

    /**
     * Nested namespace reached as AnalyticsConstants.EntityTypes. A file that imports the
     * top-level app.analytics.EntityTypes gets that object under the bare name EntityTypes
     * instead; the two objects are unrelated, and some of their members merely return equal
     * strings such as "time_spent_property".
     */
    object EntityTypes {
        const val ACTION = "action"
        const val COLLAPSE = "collapse"
        const val EXPAND = "expand"
        /**
         * SESSION_DURATION here equals the outer AnalyticsConstants.SESSION_DURATION,
         * "session_duration"; SESSION_DURATION_EVENT next is a separate string.
         */
        const val SESSION_DURATION = "session_duration"
        const val SESSION_DURATION_EVENT = "session_duration_event"
        const val SOURCE = "source"
        const val VEHICLE_CONTROL_TOGGLE = "vehicle_control_toggle"
        /**
         * amountKey is a computed property whose getter Java sees as amountKeyValue(); under its
         * default JVM name getAmountKey() it would clash with the getAmountKey() function declared
         * below, which gives the same "amount_key".
         */
        @get:JvmName("amountKeyValue")
        val amountKey: String get() = "amount_key"
        /**
         * Lower-camel const vals follow; entityType gives "entity_type", which differs from
         * getEntityTypeKey() and entityTypeProperty() further down.
         */
        const val entityType = "entity_type"
        const val etaEvent = "eta_event"
        const val extra = "extra"
        const val filter = "filter"
        const val mapConfigFabEvent = "map_config_fab_event"
        const val motionStatusKey = "motion_status_key"
        const val navigateEvent = "navigate_event"
        /**
         * Renamed for Java to nearestVehicleEventValue() for the same reason as amountKey: its
         * default getter name would clash with getNearestVehicleEvent() below, which returns the
         * same text.
         */
        @get:JvmName("nearestVehicleEventValue")
        val nearestVehicleEvent: String get() = "nearest_vehicle_event"
        const val pgStatusKey = "pg_status_key"
        const val satelliteSelectEvent = "satellite_select_event"
        const val screen = "screen"
        const val screenNameKey = "screen_name_key"
        const val sensorInformation = "sensor_information"
        const val shareLocationEvent = "share_location_event"
        const val terrainSelectEvent = "terrain_select_event"
        const val trafficEnabledKey = "traffic_enabled_key"
        const val trafficToggleEvent = "traffic_toggle_event"

        /**
         * Equal to the outer getActionKey(); unrelated to the const ACTION above despite the name.
         */
        @JvmStatic
        fun actionKey(): String = "action_key"
        @JvmStatic
        fun allIssuesFilterValue(): String = "all_issues_filter_value"
        @JvmStatic
        fun appInitEvent(): String = "app_init_event"
        @JvmStatic
        fun assignDriverAction(): String = "assign_driver_action"
        @JvmStatic
        fun attachmentCountKey(): String = "attachment_count_key"
        @JvmStatic
        fun backPressedKey(): String = "back_pressed_key"
        @JvmStatic
        fun buttonClickEvent(): String = "button_click_event"
        @JvmStatic
        fun buttonName(): String = "button_name"
        @JvmStatic
        fun callDriverAction(): String = "call_driver_action"
        @JvmStatic
        fun campaignName(): String = "campaign_name"
        @JvmStatic
        fun changeDriverAction(): String = "change_driver_action"
        @JvmStatic
        fun changeLanguage(): String = "change_language"
        @JvmStatic
        fun changePassword(): String = "change_password"
        @JvmStatic
        fun changeVehicleIcon(): String = "change_vehicle_icon"
        /**
         * The property-key functions, such as clientIdProperty(), companyNameProperty() and
         * roleProperty(), each end their text in "_property", matching their names.
         */
        @JvmStatic
        fun clientIdProperty(): String = "client_id_property"
        @JvmStatic
        fun collapseAction(): String = "collapse_action"
        @JvmStatic
        fun companyNameProperty(): String = "company_name_property"
        @JvmStatic
        fun contactNumberProperty(): String = "contact_number_property"
        @JvmStatic
        fun createIssueClick(): String = "create_issue_click"
        /**
         * Returns the text "0", not a number; a caller that needs a numeric parent id has to parse
         * it.
         */
        @JvmStatic
        fun defaultParentId(): String = "0"
        @JvmStatic
        fun defaultReportName(): String = "default_report_name"
        @JvmStatic
        fun deviceIdProperty(): String = "device_id_property"
        @JvmStatic
        fun documentsEntity(): String = "documents_entity"
        @JvmStatic
        fun editProfile(): String = "edit_profile"
        @JvmStatic
        fun emailProperty(): String = "email_property"
        @JvmStatic
        fun entityTypeProperty(): String = "entity_type_property"
        @JvmStatic
        fun errorMessage(): String = "error_message"
        @JvmStatic
        fun eventCategory(): String = "event_category"
        /**
         * eventName() and getEventName() both give "event_name"; eventNameProperty() gives a
         * different key.
         */
        @JvmStatic
        fun eventName(): String = "event_name"
        @JvmStatic
        fun eventNameProperty(): String = "event_name_property"
        @JvmStatic
        fun excludedPrimaryType(): String = "excluded_primary_type"
        @JvmStatic
        fun excludedSecondaryType(): String = "excluded_secondary_type"
        @JvmStatic
        fun existingIssuesFilterEvent(): String = "existing_issues_filter_event"
        @JvmStatic
        fun expandAction(): String = "expand_action"
        @JvmStatic
        fun extraMetadataProperty(): String = "extra_metadata_property"
        @JvmStatic
        fun extraMetadataValueProperty(): String = "extra_metadata_value_property"
        @JvmStatic
        fun fetchDataEvent(): String = "fetch_data_event"
        /**
         * filterAll() through filterTwoValue() each return a distinct string, so a filter choice
         * can be told apart by its text alone.
         */
        @JvmStatic
        fun filterAll(): String = "filter_all"
        @JvmStatic
        fun filterExpired(): String = "filter_expired"
        @JvmStatic
        fun filterHalt(): String = "filter_halt"
        @JvmStatic
        fun filterNoData(): String = "filter_no_data"
        @JvmStatic
        fun filterNoDevice(): String = "filter_no_device"
        @JvmStatic
        fun filterOneValue(): String = "filter_one_value"
        @JvmStatic
        fun filterOther(): String = "filter_other"
        @JvmStatic
        fun filterRunning(): String = "filter_running"
        @JvmStatic
        fun filterThreeValue(): String = "filter_three_value"
        @JvmStatic
        fun filterTwoValue(): String = "filter_two_value"
        @JvmStatic
        fun filterTypeKey(): String = "filter_type_key"
        @JvmStatic
        fun getAlertsTabEvent(): String = "alerts_tab_event"
        @JvmStatic
        fun getAllTabEvent(): String = "all_tab_event"
        /**
         * Same "amount_key" as the amountKey property; Java reaches that property as
         * amountKeyValue(), which leaves this name free.
         */
        @JvmStatic
        fun getAmountKey(): String = "amount_key"
        @JvmStatic
        fun getArticleEvent(): String = "article_event"
        @JvmStatic
        fun getCancelEntity(): String = "cancel_entity"
        @JvmStatic
        fun getDefaultNotificationType(): String = "default_notification_type"
        /**
         * Repeats the outer durationKey() text.
         */
        @JvmStatic
        fun getDurationKey(): String = "duration_key"
        @JvmStatic
        fun getEntityKey(): String = "entity_key"
        @JvmStatic
        fun getEntityName(): String = "entity_name"
        @JvmStatic
        fun getEntityTypeKey(): String = "entity_type_key"
        @JvmStatic
        fun getEntityTypeValue(): String = "entity_type_value"
        @JvmStatic
        fun getEventName(): String = "event_name"
        @JvmStatic
        fun getEventProperty(): String = "event_property"
        @JvmStatic
        fun getEventValue(): String = "event_value"
        @JvmStatic
        fun getEventValueKey(): String = "event_value_key"
        @JvmStatic
        fun getFilterClickEntity(): String = "filter_click_entity"
        @JvmStatic
        fun getHistoryEventName(): String = "history_event_name"
        @JvmStatic
        fun getInputType(): String = "input_type"
        @JvmStatic
        fun getLiveDataEventName(): String = "live_data_event_name"
        @JvmStatic
        fun getLiveViewEventName(): String = "live_view_event_name"
        @JvmStatic
        fun getLoadMoneyEntity(): String = "load_money_entity"
        /**
         * The five motion names give distinct strings, and none equals the outer constants such as
         * RUNNING or STOPPED.
         */
        @JvmStatic
        fun getMotionDefaultName(): String = "motion_default_name"
        @JvmStatic
        fun getMotionIdleName(): String = "motion_idle_name"
        @JvmStatic
        fun getMotionMovingName(): String = "motion_moving_name"
        @JvmStatic
        fun getMotionOfflineName(): String = "motion_offline_name"
        @JvmStatic
        fun getMotionStoppedName(): String = "motion_stopped_name"
        @JvmStatic
        fun getMovementCategory(): String = "movement_category"
        @JvmStatic
        fun getMovementType(): String = "movement_type"
        @JvmStatic
        fun getMovementsTabEvent(): String = "movements_tab_event"
        /**
         * Function twin of the nearestVehicleEvent property; both give "nearest_vehicle_event".
         */
        @JvmStatic
        fun getNearestVehicleEvent(): String = "nearest_vehicle_event"
        @JvmStatic
        fun getNotificationOpenedEvent(): String = "notification_opened_event"
        @JvmStatic
        fun getNotificationTypeKey(): String = "notification_type_key"
        @JvmStatic
        fun getOtpEntity(): String = "otp_entity"
        @JvmStatic
        fun getPayableDismissTapped(): String = "payable_dismiss_tapped"
        @JvmStatic
        fun getRefreshEntity(): String = "refresh_entity"
        @JvmStatic
        fun getRequestFundToPaymentGateway(): String = "request_fund_to_payment_gateway"
        @JvmStatic
        fun getRequestNowEntity(): String = "request_now_entity"
        /**
         * getScreenKey() and screenKey() both give "screen_key", while the const screen gives just
         * "screen".
         */
        @JvmStatic
        fun getScreenKey(): String = "screen_key"
        @JvmStatic
        fun getScreenNameProperty(): String = "screen_name_property"
        @JvmStatic
        fun getScreenOpen(): String = "screen_open"
        @JvmStatic
        fun getScreenTimeEvent(): String = "screen_time_event"
        @JvmStatic
        fun getSensorCategory(): String = "sensor_category"
        @JvmStatic
        fun getStatusKey(): String = "status_key"
        @JvmStatic
        fun getStoppageTabEvent(): String = "stoppage_tab_event"
        /**
         * getTimeSpentKey() and timeSpentKey() return the same key; timeSpent(),
         * timeSpentProperty() and webViewTimeSpentEvent() are each a different string.
         */
        @JvmStatic
        fun getTimeSpentKey(): String = "time_spent_key"
        @JvmStatic
        fun getTrackingEventName(): String = "tracking_event_name"
        /**
         * Gives "type_key", as the top-level EntityTypes.typeKey() does; type() further down gives
         * just "type".
         */
        @JvmStatic
        fun getTypeKey(): String = "type_key"
        @JvmStatic
        fun getWhatsappEntity(): String = "whatsapp_entity"
        @JvmStatic
        fun helpdeskScreenEvent(): String = "helpdesk_screen_event"
        @JvmStatic
        fun historyEntity(): String = "history_entity"
        @JvmStatic
        fun issueIdKey(): String = "issue_id_key"
        @JvmStatic
        fun labelKey(): String = "label_key"
        @JvmStatic
        fun liveViewAction(): String = "live_view_action"
        @JvmStatic
        fun liveViewEntity(): String = "live_view_entity"
        @JvmStatic
        fun liveViewOnHostAction(): String = "live_view_on_host_action"
        @JvmStatic
        fun loadTimeKey(): String = "load_time_key"
        @JvmStatic
        fun loginTimeEvent(): String = "login_time_event"
        @JvmStatic
        fun logout(): String = "logout"
        @JvmStatic
        fun maxTimesScreenVisibility(): String = "max_times_screen_visibility"
        @JvmStatic
        fun metadataEvent(): String = "metadata_event"
        @JvmStatic
        fun parentIdProperty(): String = "parent_id_property"
        @JvmStatic
        fun phoneNumber(): String = "phone_number"
        @JvmStatic
        fun registeredNumberUsedKey(): String = "registered_number_used_key"
        @JvmStatic
        fun remarksAddedKey(): String = "remarks_added_key"
        @JvmStatic
        fun reminderEntity(): String = "reminder_entity"
        /**
         * The renewal names give separate strings, so renewSingleEvent and renewAllEvent stay
         * distinct from their screen keys renewSingleScreenKey and renewAllScreenKey.
         */
        @JvmStatic
        fun renewAgainEvent(): String = "renew_again_event"
        @JvmStatic
        fun renewAgainVehicleEvent(): String = "renew_again_vehicle_event"
        @JvmStatic
        fun renewAllEvent(): String = "renew_all_event"
        @JvmStatic
        fun renewAllScreenKey(): String = "renew_all_screen_key"
        @JvmStatic
        fun renewConfirmEvent(): String = "renew_confirm_event"
        @JvmStatic
        fun renewSingleEvent(): String = "renew_single_event"
        @JvmStatic
        fun renewSingleScreenKey(): String = "renew_single_screen_key"
        @JvmStatic
        fun renewalCancelEvent(): String = "renewal_cancel_event"
        @JvmStatic
        fun renewalConfirmationEvent(): String = "renewal_confirmation_event"
        @JvmStatic
        fun reportNameKey(): String = "report_name_key"
        @JvmStatic
        fun reportsEntity(): String = "reports_entity"
        @JvmStatic
        fun roleProperty(): String = "role_property"
        @JvmStatic
        fun screenEventName(): String = "screen_event_name"
        @JvmStatic
        fun screenKey(): String = "screen_key"
        /**
         * A third way to get "screen_name", alongside the outer SCREEN_NAME and getScreenName().
         */
        @JvmStatic
        fun screenName(): String = "screen_name"
        @JvmStatic
        fun screenOpenedKey(): String = "screen_opened_key"
        /**
         * Same as the outer screenTimeKey().
         */
        @JvmStatic
        fun screenTimeKey(): String = "screen_time_key"
        @JvmStatic
        fun sectionKey(): String = "section_key"
        @JvmStatic
        fun serviceNameProperty(): String = "service_name_property"
        @JvmStatic
        fun setDataEvent(): String = "set_data_event"

        /** The install referrer reached the server. */
        @JvmStatic
        fun getReferrerEvent(): String = "referrer_details_sent"
        @JvmStatic
        fun signUpScreenEvent(): String = "sign_up_screen_event"
        @JvmStatic
        fun simpleScreenEvent(): String = "simple_screen_event"
        @JvmStatic
        fun sourceProperty(): String = "source_property"
        @JvmStatic
        fun sourcedScreenAction(): String = "sourced_screen_action"
        @JvmStatic
        fun sourcedScreenEvent(): String = "sourced_screen_event"
        @JvmStatic
        fun submitIssueEvent(): String = "submit_issue_event"
        @JvmStatic
        fun taltazoDetailActionEvent(): String = "taltazo_detail_action_event"
        @JvmStatic
        fun taltazoDetailViewEvent(): String = "taltazo_detail_view_event"
        @JvmStatic
        fun time(): String = "time"
        @JvmStatic
        fun timeElapsed(): String = "time_elapsed"
        @JvmStatic
        fun timeSpent(): String = "time_spent"
        @JvmStatic
        fun timeSpentKey(): String = "time_spent_key"
        /**
         * Same "time_spent_property" as timeSpentProperty() in the top-level EntityTypes object.
         */
        @JvmStatic
        fun timeSpentProperty(): String = "time_spent_property"
        @JvmStatic
        fun timeTakenKey(): String = "time_taken_key"
        @JvmStatic
        fun toggleEvent(): String = "toggle_event"
        @JvmStatic
        fun trackExpiringVehicleRenewal(): String = "track_expiring_vehicle_renewal"
        /**
         * Equal to the outer getTrackingIdKey().
         */
        @JvmStatic
        fun trackingIdKey(): String = "tracking_id_key"
        @JvmStatic
        fun transporterTypeProperty(): String = "transporter_type_property"
        /**
         * The underscore in the function name is kept on the JVM, so Java also calls
         * AnalyticsConstants.EntityTypes.trespass_toggle().
         */
        @JvmStatic
        fun trespass_toggle(): String = "trespass_toggle"
        @JvmStatic
        fun type(): String = "type"
        @JvmStatic
        fun userEvent(): String = "user_event"
        @JvmStatic
        fun usernameProperty(): String = "username_property"
        /**
         * Repeats the outer vehicleNameKey() text.
         */
        @JvmStatic
        fun vehicleNameKey(): String = "vehicle_name_key"
        @JvmStatic
        fun vehicleNumberKey(): String = "vehicle_number_key"
        @JvmStatic
        fun viewEvent(): String = "view_event"
        /**
         * Gives "web_view_time_spent_event", distinct from the time-spent keys above.
         */
        @JvmStatic
        fun webViewTimeSpentEvent(): String = "web_view_time_spent_event"
    }
}
