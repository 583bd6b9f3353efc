/*
 * Looks up the request form's views on the activity with a fresh findViewById on every read. The
 * declared type is cast at the call site, so a view of another type under an id throws
 * ClassCastException, and a missing id throws because the types are non-null.
 */
package kotlinx.android.synthetic.main.activity_request_form

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.ixlevio.R
import com.ixlevio.common.widget.LocoButton

/**
 * The views of activity_request_form, by id, as the kotlin-android-extensions plugin offered them.
 */
val Activity.et_number_of_vehicles: EditText get() = findViewById<EditText>(R.id.et_number_of_vehicles)
val Activity.tyreDeliveryAddressEt: EditText get() = findViewById<EditText>(R.id.tyreDeliveryAddressEt)
val Activity.progress_bar: ProgressBar get() = findViewById<ProgressBar>(R.id.progress_bar)
val Activity.rv_vehicle_type: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_vehicle_type)
val Activity.input_layout_number: TextInputLayout get() = findViewById<TextInputLayout>(R.id.input_layout_number)
/**
 * The vehicle-icon package also declares Activity.toolbar, there as a nullable LocoToolbar, so the
 * import chooses both type and nullability.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Activity.addressLayout: View get() = findViewById<View>(R.id.addressLayout)
val Activity.sendRequestButton: LocoButton get() = findViewById<LocoButton>(R.id.sendRequestButton)
