/*
 * Records a completed login or sign-up. trackLogin copies fields of the server's user response
 * into the default preferences store, then uses the same values to set the analytics user id,
 * Mixpanel user attributes, profile properties and super properties. All of that runs inside
 * PrefsManager.getDefault()?.run, so nothing is saved or tracked when getDefault returns null. A
 * null response still writes the sign-up flag, login flag and timestamp, with null passed for the
 * string fields and 0 for the vehicle count. trackLogout clears the whole store.
 */
package app.login.tracking

import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.prefs.PrefsManager
import m.k.k.analytics.Analytics
import app.util.DeviceUtils
import com.ixlevio.user.data.model.UserDataResponse

object LoginTracker {

    fun trackLogin(response: UserDataResponse?, isSignUpUser: Boolean) {

        PrefsManager.getDefault()?.run {

            putBoolean("IS_SIGN_UP", isSignUpUser)

            // Phone fields are written only when the response has a phone number, so values from
            // an earlier login are otherwise left in place.
            response?.phoneNumber?.let { userPhone ->
                putString("user_number", userPhone.number)
                putBooleanBackup("is_phone_no_verified", userPhone.otpVerified)
                putLong("user_phone_id", userPhone.id)
            }

            val userId = response?.id
            val username = response?.loginId
            val entityType = response?.entity
            val vehiclesCount = response?.vehiclesCount
            val companyName = response?.entityName
            val userEmail = response?.alertEmail
            val contactNumber = response?.contactNumber
            val role = response?.transporterRole
            val transporterType = response?.transporterType
            val clientId = response?.clientId
            // Only parentId falls back to a default, so the profile and super properties below get
            // a parent id even when the response has none.
            val parentId = response?.parentId ?: AnalyticsConstants.EntityTypes.defaultParentId()

            // user_id is written only when present, while the string keys below are written even
            // when their value is null.
            userId?.let {
                putInt("user_id", it)
            }
            putString("name", response?.name)
            putString("user_email", userEmail)
            putString("username", username)
            putString("user_company_name", companyName)
            putString("authentication_token", response?.authenticationToken)
            putString("entity_type", entityType)
            // A missing vehicle count is stored as 0.
            putInt("vehicles_count", vehiclesCount ?: 0)
            // The login flag is stored as the string "true", not as a boolean.
            putString("login", "true")
            putLong("last_login_time", System.currentTimeMillis())
            putString("USER_TIMEZONE", response?.timezone)
            putString("USER_REGION_NAME", response?.regionName)
            putString("TRANSPORTER_TYPE", transporterType)

            Analytics.setUserId(username)
            AnalyticsTracker.trackUserAttribute(
                username,
                userId?.toString(),
                isSignUpUser,
                AnalyticsTracker.AnalyticsService.MIXPANEL
            )
            // identifyUser is the last step in this block and receives the same object, so every
            // property must be put before that call.
            EventProperties().apply {
                putString(AnalyticsConstants.EntityTypes.usernameProperty(), username)
                putString(AnalyticsConstants.EntityTypes.emailProperty(), userEmail)
                putString(AnalyticsConstants.EntityTypes.companyNameProperty(), companyName)
                putString(AnalyticsConstants.EntityTypes.contactNumberProperty(), contactNumber)
                putString(AnalyticsConstants.EntityTypes.entityTypeProperty(), entityType)
                putString(AnalyticsConstants.EntityTypes.roleProperty(), role)
                putString(AnalyticsConstants.EntityTypes.transporterTypeProperty(), transporterType)
                putString(AnalyticsConstants.EntityTypes.clientIdProperty(), clientId)
                putString(AnalyticsConstants.EntityTypes.parentIdProperty(), parentId)
                putString(AnalyticsConstants.EntityTypes.deviceIdProperty(), DeviceUtils.getDeviceId())
                putString(
                    AnalyticsConstants.EntityTypes.serviceNameProperty(),
                    AnalyticsTracker.getServiceName(AnalyticsTracker.AnalyticsService.MIXPANEL)
                )
                AnalyticsTracker.identifyUser(this, AnalyticsTracker.AnalyticsService.MIXPANEL)
            }

            // A second, smaller set holding only the client id and parent id is registered as
            // super properties.
            EventProperties().apply {
                putString(AnalyticsConstants.EntityTypes.clientIdProperty(), clientId)
                putString(AnalyticsConstants.EntityTypes.parentIdProperty(), parentId)
                AnalyticsTracker.registerSuperProperties(
                    this,
                    AnalyticsTracker.AnalyticsService.MIXPANEL
                )
            }
        }
    }


    /**
     * Removes every key in the default store, including all the keys trackLogin wrote.
     */
    fun trackLogout() {
        PrefsManager.getDefault().clear()
    }
}
