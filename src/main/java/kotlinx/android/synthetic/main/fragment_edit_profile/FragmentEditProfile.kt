package kotlinx.android.synthetic.main.fragment_edit_profile

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixlevio.R

/**
 * The views of fragment_edit_profile, by id, as the kotlin-android-extensions plugin offered them.
 */
val Fragment.heading: TextView get() = requireView().findViewById<TextView>(R.id.heading)
