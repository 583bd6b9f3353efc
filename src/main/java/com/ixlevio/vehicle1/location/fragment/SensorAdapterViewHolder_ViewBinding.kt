/*
 * Fills the view holder's two TextView fields from the item view on construction, and clears them
 * again on unbind.
 */
package com.ixlevio.vehicle1.location.fragment

import android.view.View
import android.widget.TextView

import butterknife.Unbinder

import com.ixlevio.R

import butterknife.internal.Utils

class SensorAdapterViewHolder_ViewBinding(targetParam: SensorAdapterViewHolder, view: View) : Unbinder {
    @JvmField
    var target: SensorAdapterViewHolder? = targetParam

    init {
        target!!.sensorName = Utils.findRequiredViewAsType(view, R.id.sensor_name, "field 'sensorName'", TextView::class.java)
        target!!.sensorValue = Utils.findRequiredViewAsType(view, R.id.sensor_value, "field 'sensorValue'", TextView::class.java)
    }

    override fun unbind() {
        // The target is nulled on the first unbind, so a second call throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.sensorName = null
        target.sensorValue = null
    }
}
