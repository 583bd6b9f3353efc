package kotlinx.android.synthetic.main.fragment_select_fleet_size.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixlevio.R

/**
 * The views of fragment_select_fleet_size inside a view, by id, as the plugin offered them.
 */
val View.iv_vehicle: ImageView? get() = findViewById<ImageView>(R.id.iv_vehicle)
val View.top_view: View get() = findViewById<View>(R.id.top_view)
val View.size_range_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.size_range_layout)
