/*
 * Looks up the views of one vehicle row within the row view it is called on. The type argument
 * comes from each property's declared type, so every read casts, and a missing id or a wrong type
 * throws.
 */
package kotlinx.android.synthetic.main.item_vehicle_list.view

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.ixlevio.R

// The views of one vehicle row (layout item_vehicle_list_1), looked up in the row.
val View.vehicle_name: TextView get() = findViewById(R.id.vehicle_name)
val View.state: TextView get() = findViewById(R.id.state)
/**
 * FlexboxLayout comes from the Google flexbox library, so the view under this id must be that
 * class.
 */
val View.sensor_flexbox_layout: FlexboxLayout get() = findViewById(R.id.sensor_flexbox_layout)
val View.sensor_loader: ProgressBar get() = findViewById(R.id.sensor_loader)
/**
 * line_view and view_expiring_shimmer are plain Views, so only View methods such as visibility and
 * background apply without a cast.
 */
val View.line_view: View get() = findViewById(R.id.line_view)
val View.view_expiring_shimmer: View get() = findViewById(R.id.view_expiring_shimmer)
val View.expiry_group: LinearLayout get() = findViewById(R.id.expiry_group)
val View.tv_expire_text: TextView get() = findViewById(R.id.tv_expire_text)
val View.tv_renew_now: TextView get() = findViewById(R.id.tv_renew_now)
val View.tv_req_raised: TextView get() = findViewById(R.id.tv_req_raised)
val View.movement_status_layout: LinearLayout get() = findViewById(R.id.movement_status_layout)
val View.last_movement_tv: TextView get() = findViewById(R.id.last_movement_tv)
val View.speed_tv: TextView get() = findViewById(R.id.speed_tv)
val View.tv_no_gps: TextView get() = findViewById(R.id.tv_no_gps)
val View.location_layout: LinearLayout get() = findViewById(R.id.location_layout)
val View.location: TextView get() = findViewById(R.id.location)
val View.location_loader: ProgressBar get() = findViewById(R.id.location_loader)
val View.tv_last_updated: TextView get() = findViewById(R.id.tv_last_updated)
