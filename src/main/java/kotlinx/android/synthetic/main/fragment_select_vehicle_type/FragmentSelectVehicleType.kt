package kotlinx.android.synthetic.main.fragment_select_vehicle_type

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R

/**
 * The views of fragment_select_vehicle_type, by id, as the kotlin-android-extensions plugin offered them.
 */
val Fragment.rv_vehicle_type: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_vehicle_type)
