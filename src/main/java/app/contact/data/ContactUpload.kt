/*
 * Wraps a contact list under the JSON key "contacts" so the whole set can go through Gson or a
 * Parcel. Parceling writes the list as typed Contact entries and rebuilds it with Contact's
 * CREATOR.
 */
package app.contact.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Model class for holding the contacts to upload.
 */
class ContactUpload() : Parcelable {

    /**
     * Stays null until assigned; a null list is written as a null typed list and read back as
     * null.
     */
    @SerializedName("contacts")
    var contacts: List<app.contact.data.Contact>? = null

    constructor(parcel: Parcel) : this() {
        contacts = parcel.createTypedArrayList(app.contact.data.Contact.CREATOR)
    }

    override fun toString(): String {
        return "ContactUploadObj{" + "contactList=" + contacts + '}'
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(contacts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactUpload> {
        override fun createFromParcel(parcel: Parcel): ContactUpload {
            return ContactUpload(parcel)
        }

        override fun newArray(size: Int): Array<ContactUpload?> {
            return arrayOfNulls(size)
        }
    }
}
