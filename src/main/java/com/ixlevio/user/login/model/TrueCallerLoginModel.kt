/*
 * Pairs the phone number and country code with the Truecaller SDK profile.
 */
package com.ixlevio.user.login.model

import com.truecaller.android.sdk.TrueProfile

data class TrueCallerLoginModel(
        val phone_number: String,
        val country_code: String,
        val vendor_response: TrueProfile
)
