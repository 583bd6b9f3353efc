package kotlinx.android.synthetic.main.pg_checking_status_layout

import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import com.ixlevio.R

/**
 * The views of pg_checking_status_layout, by id, as the kotlin-android-extensions plugin offered them.
 */
val Fragment.progress_bar: ContentLoadingProgressBar get() = requireView().findViewById<ContentLoadingProgressBar>(R.id.progress_bar)
