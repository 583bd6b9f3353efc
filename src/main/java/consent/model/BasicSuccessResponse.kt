/*
 * Gson-mapped reply to a consent post; success stays null when absent.
 */
package consent.model

import com.google.gson.annotations.SerializedName

data class BasicSuccessResponse(@SerializedName("success") val success: Boolean? = null)
