/*
 * Feeds a spinner from a list of vehicles, showing each vehicle's number in a row. The closed view
 * and the drop-down rows both go through createView. createView reuses convertView when one is
 * given and inflates item_vehicle_spinner otherwise, then writes the number through a new
 * VehicleViewHolder. Count, items and ids are read straight from mData.
 */
package app.cards.injection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class VehicleSpinnerAdapter(
    context: Context,
    val mData: List<Vehicle>,
    val layoutInflater: LayoutInflater,
) : ArrayAdapter<Any>(context, R.layout.item_vehicle_spinner, mData) {

    /**
     * The holder writes the text in its init block, so constructing one is enough to bind the row.
     */
    inner class VehicleViewHolder(view: View, vehicleNumber: String) {
        var vehicleName: TextView = view.findViewById(com.quicktrack24.R.id.vehicle_name)

        init {
            showVehicleNumber(vehicleNumber)
        }

        fun showVehicleNumber(vehicle: String?) {
            vehicleName.text = vehicle
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, convertView, parent)
    }

    fun createView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var rowView = convertView

        // A position outside 0 until getCount() throws IndexOutOfBoundsException here.
        val currentItem = mData[position]
        val vehicleNumber = currentItem.vehicleNumber
        if (rowView == null) {
            rowView = layoutInflater.inflate(R.layout.item_vehicle_spinner, parent, false)
        }
        val holder = VehicleViewHolder(rowView!!, vehicleNumber)
        return rowView

    }

    override fun getCount(): Int = mData.size


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, convertView, parent)
    }

    override fun getItem(position: Int): Vehicle = mData[position]


    /**
     * The id is the position, so the row at position 3 gets id 3.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
