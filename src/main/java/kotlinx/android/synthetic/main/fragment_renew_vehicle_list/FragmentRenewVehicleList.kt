// The view accessors the kotlin-android-extensions plugin generated for fragment_renew_vehicle_list.xml
package kotlinx.android.synthetic.main.fragment_renew_vehicle_list

import com.ixlevio.R

val androidx.fragment.app.Fragment.ll_loading: android.widget.LinearLayout get() = requireView().findViewById(R.id.ll_loading)
val androidx.fragment.app.Fragment.rv_expired_vehicles: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_expired_vehicles)
