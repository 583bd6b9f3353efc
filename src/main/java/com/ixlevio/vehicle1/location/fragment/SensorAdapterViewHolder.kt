/*
 * Holds a sensor row's name and value views. They are null until
 * SensorAdapterViewHolder_ViewBinding sets them, and null again after its unbind.
 */
package com.ixlevio.vehicle1.location.fragment

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.ixlevio.R

class SensorAdapterViewHolder protected constructor(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    @BindView(R.id.sensor_name)
    var sensorName: TextView? = null

    @JvmField
    @BindView(R.id.sensor_value)
    var sensorValue: TextView? = null
}
