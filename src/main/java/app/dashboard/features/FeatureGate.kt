/*
 * Answers whether a named feature is on, using a feature list kept in a preferences store and held
 * in memory after first use. One FeatureGate is shared through the companion's getInstance, and
 * its constructor gets the store by injection. isFeatureEnabled reads and parses the stored list
 * on its first call and falls back to a built-in default list. saveFeatureList writes a new list
 * and replaces the in-memory copy, so later checks see it without reading the store again.
 */
package app.dashboard.features

import app.database.PrefsStore
import app.di3.ComponentFactory
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse
import javax.inject.Inject

class FeatureGate private constructor() {
    /**
     * Filled once by isFeatureEnabled. After that, only saveFeatureList replaces it, and the store
     * is not read again while this holds a value.
     */
    private var cachedResponse: FeatureGatingResponse? = null

    private var defaultFeatures: List<String>? = null

    private val disabledFeatures =
        listOf(
            "In_App_Notification",
            "APP_RATING",
            "Card_card_item_Prepaid",
            "Card_card_item_Fuel",
            "TAB_EXPENSE_CARD",
            "MARKET_PLACE_GRID",
            "MARKET_PLACE_BANNER",
            "BANNER",
            "Top Stories",
        )

    @Inject
    lateinit var sharedPref: dagger.Lazy<PrefsStore>

    init {
        // Injection runs here, before any method can call sharedPref.get(). The Lazy wrapper puts
        // off creating the store until that first get().
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    fun hasOnboardingFeature(): Boolean {
        return isFeatureEnabled("onboarding_gps") ||
            isFeatureEnabled("onboarding_fastags") ||
            isFeatureEnabled("onboarding_savings") ||
            isFeatureEnabled("onboarding_insurance")
    }

    fun saveFeatureList(enabledFeatures: FeatureGatingResponse) {
        sharedPref.get().putObject(enabledFeatures, KEY_FEATURE_LIST)
        this.cachedResponse = enabledFeatures
    }

    fun isFeatureEnabled(featureName: String): Boolean {
        // Only the first check reads the store. If parsing throws or yields null, the cache stays
        // null and the default list is cached below instead.
        if (cachedResponse == null) {
            val prefs = sharedPref.get()
            val enabledFeatures =
                prefs.getStringFallback(KEY_FEATURE_LIST, "")

            var list: FeatureGatingResponse? = null
            try {
                list = prefs.gson.fromJson(enabledFeatures, FeatureGatingResponse::class.java)
            } catch (e: Exception) {
                // an unreadable stored list is treated as missing
            }

            this.cachedResponse = list
        }

        if (cachedResponse == null) {
            // fall back to the built-in list when no stored list is available
            this.cachedResponse = getDefaultResponse()
        }

        // A feature counts as on only if its exact name, case included, is in the list. For
        // example, with the default list "vehicle_eta" is on and "VEHICLE_ETA" is not.
        val isEnabled = cachedResponse?.featuresList?.contains(featureName) ?: false

        return isEnabled
    }

    fun getDefaultResponse(): FeatureGatingResponse {
        if (defaultFeatures == null) {
            defaultFeatures =
                listOf(
                    "onboarding_fleet_info",
                    "dashboard_motion_status_chart",
                    "general_nearest_asset_locator",
                    "settings_support_tickets",
                    "manage_reminders",
                    "manage_documents",
                    "vehicle_eta",
                    "vehicle_report_an_issue",
                )
        }
        return FeatureGatingResponse(defaultFeatures!!)
    }

    companion object {
        @Volatile
        private var instance: FeatureGate? = null
        private const val KEY_FEATURE_LIST = "KEY_FEATURE_LIST"

        @JvmStatic
        fun get(): FeatureGate = getInstance()

        @JvmStatic
        fun getFeatureGate(): FeatureGate = getInstance()

        // The onboarding screens ask the gate through this name
        fun getDefaultResponse(): FeatureGate = getInstance()

        @JvmStatic
        fun getInstance(): FeatureGate {
            // Double-checked locking: once the instance exists, the unlocked check skips the lock,
            // and @Volatile makes the new instance visible to other threads.
            if (instance == null) {
                synchronized(FeatureGate::class.java) {
                    if (instance == null) {
                        instance = FeatureGate()
                    }
                }
            }
            return instance!!
        }
    }
}
