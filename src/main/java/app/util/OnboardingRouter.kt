/*
 * Decides which onboarding screen, if any, an activity hands over to, checking four steps in a
 * fixed order: region, language, fleet vehicle type, then general onboarding. The first step that
 * applies opens its screen, finishes the calling activity and returns true; if none applies,
 * nothing opens and the result is false. Flags are read from two preference stores, the
 * non-deleting one and the default one, and each step also needs its feature flag enabled.
 */
package app.util

import android.app.Activity
import app.dashboard.features.FeatureGate
import app.prefs.PrefsManager
import app.provider.ActivityNavigator

object OnboardingRouter {

    fun handleOnboardingRedirect(activity: Activity): Boolean {
        val activityNavigator = ActivityNavigator()
        val prefsManager = PrefsManager.getNonDeleting()
        val preferenceManager = PrefsManager.getDefault()
        val regionPref = "IS_REGION_SHOWN"
        val registerPref = "IS_SIGN_UP"
        val entityType = preferenceManager.getString("entity_type", "")
        val fleetInfoUploaded = prefsManager.getBooleanObject("FLEET_INFO_UPLOADED", false)
        val languageSelected = prefsManager.getBooleanObject("language_selected", false)
        val showOnBoarding = prefsManager.getBooleanObject("is_on_boarding_show", false)
        val hasSelectedRegion = preferenceManager.getBoolean(regionPref, false)
        val isUserRegister = preferenceManager.getBoolean(registerPref, false)

        // Region choice is offered only to a registered user with more than one region; a null
        // region list counts as zero.
        if (FeatureGate.getDefaultResponse().isFeatureEnabled("onboarding_select_region") &&
            hasSelectedRegion.not() && isUserRegister && (UserSession.getRegions()?.size ?: 0) > 1) {
            activityNavigator.openRegionSelection(activity)
            activity.finish()
            return true
        }
        if (FeatureGate.getDefaultResponse().isFeatureEnabled("onboarding_change_language") &&
            UserSession.isUserRegionIndia() && languageSelected.not()) {
            activityNavigator.openLanguageSelection(activity, "login")
            activity.finish()
            return true
        }
        if (FeatureGate.getDefaultResponse().isFeatureEnabled("onboarding_fleet_info") &&
            entityType.equals("transporter", true) && fleetInfoUploaded.not()) {
            activityNavigator.openFragment(activity, "frag_vehicle_type")
            activity.finish()
            return true
        }
        if (FeatureGate.getDefaultResponse().hasOnboardingFeature() && showOnBoarding.not()) {
            activityNavigator.openOnboarding(activity)
            activity.finish()
            return true
        }
        return false
    }
}
