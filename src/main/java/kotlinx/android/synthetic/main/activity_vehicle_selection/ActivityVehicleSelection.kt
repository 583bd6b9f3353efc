/*
 * Looks up the vehicle selection screen's loader, continue button and list on the activity, with a
 * fresh findViewById on each read.
 */
package kotlinx.android.synthetic.main.activity_vehicle_selection

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.common.widget.LocoButton

/**
 * The views of activity_vehicle_selection, by id, as the kotlin-android-extensions plugin offered them.
 */
val Activity.vehicle_selection_loader_ll: LinearLayout get() = findViewById<LinearLayout>(R.id.vehicle_selection_loader_ll)
/**
 * Here continue_button is a LocoButton, while the onboarding and timezone packages declare it as
 * Button; the import sets the type.
 */
val Activity.continue_button: LocoButton get() = findViewById<LocoButton>(R.id.continue_button)
val Activity.vehicle_seletion_rec_view: RecyclerView get() = findViewById<RecyclerView>(R.id.vehicle_seletion_rec_view)
