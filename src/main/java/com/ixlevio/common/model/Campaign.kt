/*
 * Models a campaign that Gson decodes from snake_case keys, and flattens it into a Parcel. The
 * nested Cta travels as two plain strings after the three top-level ones, and createFromParcel
 * reads all five back in the same order.
 */
package com.ixlevio.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An in-app campaign: an image, a title, a description and one call to action.
 */
data class Campaign(
    @SerializedName("image_path") val image_path: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("cta") val cta: Cta? = null,
) : Parcelable {

    /** The call to action: its label and the deep link it opens. */
    data class Cta(
        @SerializedName("text") val text: String? = null,
        @SerializedName("deep_link") val deep_link: String? = null,
    )

    /**
     * The write order here must match the reads in createFromParcel; a null cta writes two nulls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image_path)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(cta?.text)
        parcel.writeString(cta?.deep_link)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Campaign> {
        override fun createFromParcel(parcel: Parcel): Campaign {
            val imagePath = parcel.readString()
            val title = parcel.readString()
            val description = parcel.readString()
            val ctaText = parcel.readString()
            val ctaLink = parcel.readString()
            // A Cta with both fields null comes back as a null cta, so Cta(null, null) does not
            // survive the round trip.
            val cta = if (ctaText == null && ctaLink == null) null else Cta(ctaText, ctaLink)
            return Campaign(imagePath, title, description, cta)
        }

        override fun newArray(size: Int): Array<Campaign?> = arrayOfNulls(size)
    }
}
