// The view accessors the kotlin-android-extensions plugin generated for fragment_renewal_confirmation.xml
package kotlinx.android.synthetic.main.fragment_renewal_confirmation

import com.ixlevio.R

val androidx.fragment.app.Fragment.tv_error: android.widget.TextView get() = requireView().findViewById(R.id.tv_error)
val androidx.fragment.app.Fragment.tv_details: android.widget.TextView get() = requireView().findViewById(R.id.tv_details)
