/*
 * Holds one contact's id, display name, emails and numbers, under the JSON keys "name", "emails"
 * and "numbers" for Gson, and as a Parcelable for Android components. The parcel constructor reads
 * fields in the order writeToParcel writes them: id, name, emails, then numbers. Sorting compares
 * display names only.
 */
package app.contact.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * DataClass that holds Contact info.
 */
data class Contact(
    val contactId: Long
) : Parcelable,
    Comparable<app.contact.data.Contact> {

    /**
     * Being lateinit, reading it before it is assigned throws, and compareTo, toString and
     * writeToParcel all read it.
     */
    @SerializedName("name")
    lateinit var displayName: String

    @SerializedName("emails")
    var emails: ArrayList<String> = ArrayList()

    @SerializedName("numbers")
    var numbers: ArrayList<String> = ArrayList()

    /**
     * Changing this order without changing writeToParcel to match would mix up the fields; a null
     * name or list is read back as empty.
     */
    constructor(parcel: Parcel) : this(parcel.readLong()) {
        displayName = parcel.readString() ?: ""
        emails = parcel.createStringArrayList() ?: ArrayList()
        numbers = parcel.createStringArrayList() ?: ArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(contactId)
        parcel.writeString(displayName)
        parcel.writeStringList(emails)
        parcel.writeStringList(numbers)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Case-sensitive name order, so two contacts with equal names compare as 0 even though
     * data-class equality uses only contactId.
     */
    override fun compareTo(other: app.contact.data.Contact): Int = displayName.compareTo(other.displayName)

    override fun toString(): String =
        "{name = $displayName, ${this::numbers.name} = $numbers, ${this::emails.name}= $emails}"

    companion object CREATOR : Parcelable.Creator<app.contact.data.Contact> {
        override fun createFromParcel(parcel: Parcel): app.contact.data.Contact {
            return app.contact.data.Contact(parcel)
        }

        override fun newArray(size: Int): Array<app.contact.data.Contact?> {
            return arrayOfNulls(size)
        }
    }
}
