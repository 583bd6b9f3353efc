package kotlinx.android.synthetic.main.dialog_country_code

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R

/**
 * The views of dialog_country_code, by id, as the kotlin-android-extensions plugin offered them.
 */
val Fragment.rv_country_codes: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_country_codes)
val Fragment.tv_cancel: TextView get() = requireView().findViewById<TextView>(R.id.tv_cancel)
