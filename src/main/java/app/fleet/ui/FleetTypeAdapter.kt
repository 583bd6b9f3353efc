/*
 * Shows each VehicleType in a RecyclerView as a card with its name and icon. Tapping a card opens
 * FleetSizeFragment for that type in R.id.frame_container, using the icon as a shared-element
 * transition. The `context` field is filled by injection in onCreateViewHolder. bindItem reads it,
 * so binding relies on at least one holder having been created first. When fragmentManagerHolder
 * is null, a tap still logs the analytics event and builds the fragment, but no transaction runs.
 */
package app.fleet.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.di3.ComponentFactory
import app.fleet.ui2.FleetSizeFragment
import app.provider.ActivityNavigator
import app.requestform.VehicleType
import app.theme.ViewUtils
import com.ixlevio.R
import javax.inject.Inject

class FleetTypeAdapter(
    val items: ArrayList<VehicleType>,
    val fragmentManagerHolder: androidx.fragment.app.FragmentManager?
) : RecyclerView.Adapter<FleetTypeAdapter.FleetTypeViewHolder>() {

    var activityNavigator: ActivityNavigator? = null

    @Inject
    lateinit var context: Context

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FleetTypeViewHolder {
        // Injection fills the lateinit `context` that the next line and bindItem use. Without it,
        // reading `context` throws. It runs again for every holder created.
        ComponentFactory.getInstance().getAdapterComponent().inject(this)
        val view = LayoutInflater.from(context).inflate(R.layout.item_fleet_type, parent, false)
        return FleetTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: FleetTypeViewHolder, position: Int) {
        bindItem(holder, position)
        // Each icon gets its item's vehicleName as its transition name. That same name is passed
        // to addSharedElement, so the fragment can match the icon during the transition.
        androidx.core.view.ViewCompat.setTransitionName(holder.iconView, items[position].vehicleName)
        holder.cardView.setOnClickListener {
            AnalyticsEvents.logEvent("Fleet_type_vehicle_icon")
            val fragment = FleetSizeFragment.newInstance(
                items[position].vehicleName,
                items[position]
            )!!
            val sharedImageView = holder.iconView
            // Adding to the back stack under "frag_fleet_size" lets Back return to this list. The
            // replacement fragment carries the same tag.
            fragmentManagerHolder?.beginTransaction()
                ?.addSharedElement(
                    sharedImageView,
                    androidx.core.view.ViewCompat.getTransitionName(holder.iconView)!!
                )
                ?.addToBackStack("frag_fleet_size")
                ?.replace(R.id.frame_container, fragment, "frag_fleet_size")
                ?.commit()
        }
    }

    /**
     * Performs the configuration of the ViewHolder
     */
    fun bindItem(holder: FleetTypeViewHolder, position: Int) {
        ViewUtils.applyTextStyle(holder.nameView)
        holder.nameView.text = items[position].vehicleName
        holder.iconView.setImageDrawable(
            androidx.core.content.ContextCompat.getDrawable(
                context,
                items[position].vehicleIconId
            )
        )
        // The background is reset to white on every bind, so a recycled card always shows this
        // colour.
        val backgroundColor = androidx.core.content.ContextCompat.getColor(context, R.color.white)
        holder.cardView.setCardBackgroundColor(backgroundColor)
    }

    class FleetTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val nameView = view.findViewById<TextView>(R.id.tv_vehicle_name)
        val iconView = view.findViewById<ImageView>(R.id.iv_vehicle)
        val cardView = view.findViewById<CardView>(R.id.cv_vehicle)
    }
}
