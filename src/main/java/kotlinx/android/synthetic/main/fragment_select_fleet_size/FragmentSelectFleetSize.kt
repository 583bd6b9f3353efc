package kotlinx.android.synthetic.main.fragment_select_fleet_size

import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.ixlevio.R

/**
 * The views of fragment_select_fleet_size, by id, as the kotlin-android-extensions plugin offered them.
 */
val Fragment.progress_bar: ProgressBar get() = requireView().findViewById<ProgressBar>(R.id.progress_bar)
