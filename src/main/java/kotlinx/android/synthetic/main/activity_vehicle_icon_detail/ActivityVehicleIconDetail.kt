/*
 * Looks up the vehicle icon and device detail views on the current activity. Each getter calls
 * findViewById with the type argument inferred from the declared property type, so the result is
 * cast on every read and nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_vehicle_icon_detail

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.common.widget.LocoToolbar

// The views of the vehicle icon and device details screen (layout activity_vehicle_icon_detail).
val Activity.main_ll: LinearLayout get() = findViewById(R.id.main_ll)
/**
 * This is the one nullable accessor here. With no R.id.toolbar in the content view it yields null
 * instead of throwing, so callers must use safe calls; the non-null accessors throw on a missing
 * id.
 */
val Activity.toolbar: LocoToolbar? get() = findViewById(R.id.toolbar)
val Activity.icons_recycler_view: RecyclerView get() = findViewById(R.id.icons_recycler_view)
val Activity.dots_linear_layout: LinearLayout get() = findViewById(R.id.dots_linear_layout)
/**
 * display_name_et is an EditText, so its text is user-editable, unlike the TextView fields below
 * it.
 */
val Activity.display_name_et: EditText get() = findViewById(R.id.display_name_et)
val Activity.edit_display_number_iv: ImageView get() = findViewById(R.id.edit_display_number_iv)
val Activity.bottom_line_view: View get() = findViewById(R.id.bottom_line_view)
val Activity.save_button: Button get() = findViewById(R.id.save_button)
val Activity.odometer_reading_tv: TextView get() = findViewById(R.id.odometer_reading_tv)
val Activity.registration_number_tv: TextView get() = findViewById(R.id.registration_number_tv)
val Activity.device_type_tv: TextView get() = findViewById(R.id.device_type_tv)
val Activity.serial_number_tv: TextView get() = findViewById(R.id.serial_number_tv)
val Activity.installation_date_tv: TextView get() = findViewById(R.id.installation_date_tv)
val Activity.subscription_start_date_tv: TextView get() = findViewById(R.id.subscription_start_date_tv)
val Activity.subscription_expiry_tv: TextView get() = findViewById(R.id.subscription_expiry_tv)
val Activity.fuel_capacity_tv: TextView get() = findViewById(R.id.fuel_capacity_tv)
val Activity.progress_view: ProgressBar get() = findViewById(R.id.progress_view)
