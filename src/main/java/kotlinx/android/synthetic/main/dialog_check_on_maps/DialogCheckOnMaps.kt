// The view accessors the kotlin-android-extensions plugin generated for dialog_check_on_maps.xml
package kotlinx.android.synthetic.main.dialog_check_on_maps

import com.ixlevio.R

/**
 * With no fragment view, the fragment is cast to DialogFragment and its dialog's decor view is
 * searched. A plain Fragment without a view then throws ClassCastException, and a DialogFragment
 * without a dialog throws from requireDialog.
 */
val androidx.fragment.app.Fragment.detailed_address: android.widget.TextView get() = (view ?: (this as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView).findViewById(R.id.detailed_address)
/**
 * The dialog overload searches the dialog itself.
 */
val android.app.Dialog.detailed_address: android.widget.TextView get() = findViewById(R.id.detailed_address)
val androidx.fragment.app.Fragment.bt_check_map: android.widget.Button get() = (view ?: (this as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView).findViewById(R.id.bt_check_map)
val android.app.Dialog.bt_check_map: android.widget.Button get() = findViewById(R.id.bt_check_map)
