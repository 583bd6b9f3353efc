/*
 * Gson-mapped reply saying whether to show the agreement; null when missing.
 */
package consent.model

import com.google.gson.annotations.SerializedName

data class ShowConsentDialogResponse(@SerializedName("show_agreement") val showDialog: Boolean? = null )
