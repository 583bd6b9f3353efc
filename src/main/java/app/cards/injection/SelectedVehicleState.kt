/*
 * Wraps a selected View in a Parcelable. No field is written to or read from the parcel, so an
 * instance rebuilt through CREATOR starts with currentSelectedView unassigned.
 */
package app.cards.injection

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SelectedVehicleState : Parcelable {

    /**
     * Because this is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentSelectedView: View

    constructor(currentSelectedView: View) {
        this.currentSelectedView = currentSelectedView
    }

    constructor(parcel: Parcel) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectedVehicleState> {
        override fun createFromParcel(parcel: Parcel): SelectedVehicleState {
            return SelectedVehicleState(parcel)
        }

        override fun newArray(size: Int): Array<SelectedVehicleState?> {
            return arrayOfNulls(size)
        }
    }
}
