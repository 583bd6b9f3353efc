/*
 * Looks up the installation certificate form's views through the fragment's requireView(), so a
 * read throws IllegalStateException while the fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_installation_certificate

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.ixlevio.R

/**
 * The views of fragment_installation_certificate, by id, as the kotlin-android-extensions plugin offered them.
 */
val Fragment.tvUserName: EditText get() = requireView().findViewById<EditText>(R.id.tvUserName)
/**
 * Though named with tv, these three are EditText, so their text can be edited.
 */
val Fragment.tvAddress: EditText get() = requireView().findViewById<EditText>(R.id.tvAddress)
val Fragment.tvVehicleMakeModel: EditText get() = requireView().findViewById<EditText>(R.id.tvVehicleMakeModel)
val Fragment.tvChassisNumber: EditText get() = requireView().findViewById<EditText>(R.id.tvChassisNumber)
/**
 * progress_bar is also declared for Fragment in the fleet-size package, with the same id and type.
 */
val Fragment.progress_bar: ProgressBar get() = requireView().findViewById<ProgressBar>(R.id.progress_bar)
val Fragment.buttonGetTaltazoCertificate: Button get() = requireView().findViewById<Button>(R.id.buttonGetTaltazoCertificate)
