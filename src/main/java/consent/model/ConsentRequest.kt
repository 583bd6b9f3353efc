/*
 * Body sent when posting consent; by default each field takes the device id, Build.MODEL or
 * Build.BRAND.
 */
package consent.model

import android.os.Build
import app.util.AppUtils
import com.google.gson.annotations.SerializedName

data class ConsentRequest(
  @SerializedName("device_identifier") val deviceId: String = AppUtils.getDeviceId(),
  @SerializedName("model") val model: String = Build.MODEL,
  @SerializedName("brand") val brand: String = Build.BRAND
)
