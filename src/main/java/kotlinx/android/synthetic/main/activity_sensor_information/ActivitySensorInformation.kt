/*
 * Looks up the sensor information screen's views on the current activity, running findViewById
 * afresh on each read. A read before the layout is set throws, since every type is non-null.
 */
package kotlinx.android.synthetic.main.activity_sensor_information

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixlevio.R

/**
 * The views of activity_sensor_information, by id, as the kotlin-android-extensions plugin offered them.
 */
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
val Activity.last_updated_tv: TextView get() = findViewById<TextView>(R.id.last_updated_tv)
val Activity.sensor_data_rv: RecyclerView get() = findViewById<RecyclerView>(R.id.sensor_data_rv)
val Activity.vehicle_display_number_tv: TextView get() = findViewById<TextView>(R.id.vehicle_display_number_tv)
/**
 * Same id and type as ll_loader in the report-issue package, so either import resolves to the same
 * view.
 */
val Activity.ll_loader: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_loader)
