/*
 * Limit summary that Gson reads from JSON and that can be passed between Android components as a
 * Parcelable.
 */
package app.taltazo.inject.form

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LimitingTaltazoDescription(
    @SerializedName("name") val name: String = "",
    @SerializedName("amount") val amount: Float = -1f,
    @SerializedName("amount_spent") val amountSpent: Long? = -1L,
    @SerializedName("active_since") val activeSince: Long? = -1L,
    @SerializedName("deactivated_at") val deactivatedAt: Long? = -1L,
    @SerializedName("breached_at") val breachedAt: Long? = -1L,
    @SerializedName("limit_type") val limitingType: Int = -1
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field. A null string becomes an empty name, and the four Long
     * values keep null because they are written with writeValue.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readFloat(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeFloat(amount)
        parcel.writeValue(amountSpent)
        parcel.writeValue(activeSince)
        parcel.writeValue(deactivatedAt)
        parcel.writeValue(breachedAt)
        parcel.writeInt(limitingType)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android runtime finds it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<LimitingTaltazoDescription> {
        override fun createFromParcel(parcel: Parcel): LimitingTaltazoDescription {
            return LimitingTaltazoDescription(parcel)
        }

        override fun newArray(size: Int): Array<LimitingTaltazoDescription?> {
            return arrayOfNulls(size)
        }
    }
}
