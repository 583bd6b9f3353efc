// The view accessors the kotlin-android-extensions plugin generated for fragment_renewal_contact_details.xml
package kotlinx.android.synthetic.main.fragment_renewal_contact_details

import com.ixlevio.R

val androidx.fragment.app.Fragment.et_name: android.widget.EditText get() = requireView().findViewById(R.id.et_name)
val androidx.fragment.app.Fragment.cl_phone_no: android.view.View get() = requireView().findViewById(R.id.cl_phone_no)
