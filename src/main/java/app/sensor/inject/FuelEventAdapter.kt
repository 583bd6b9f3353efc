/*
 * Shows a list of fuel events in a RecyclerView, one row per EventDataModel, with its time, fuel
 * amount and address. The adapter inflates ItemFuelEventBinding for each row, and its inner holder
 * fills the views in bindItem. Tapping an address row passes the event's coordinates to
 * navigationClickListener, which the caller supplies.
 */
package app.sensor.inject

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.databinding2.ItemFuelEventBinding
import app.dateformat.DateFormats
import com.ixlevio.common.theme.showView
import app.ui.adapter.BaseRecyclerAdapter
import ui.holder.BaseViewHolder
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.R
import com.ixlevio.sensor.model.EventDataModel
import java.util.concurrent.TimeUnit

class FuelEventAdapter(
    eventList: List<EventDataModel>,
    val navigationClickListener: (latLng: LatLng) -> Unit,
) : BaseRecyclerAdapter<FuelEventAdapter.EventViewHolder, EventDataModel>() {
    init {
        // The base adapter reads rows from mConfigList, so the given list is the only data source;
        // getItemCount and onBindViewHolder both index into it.
        mConfigList = eventList
    }

    override fun getItemCount(): Int = mConfigList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val itemFuelEventBinding =
            ItemFuelEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventViewHolder(itemFuelEventBinding)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bindItem(mConfigList[position])
    }

    inner class EventViewHolder(private val binding: ItemFuelEventBinding) :
        BaseViewHolder<EventDataModel>(binding.root) {
        private val context: Context = binding.root.context

        override fun setupViews() {}

        override fun bindItem(t: EventDataModel) {
            t.let { model ->
                model.timeStamp?.let { timeStamp ->
                    binding.tvDateAndTime.text =
                        DateFormats.formatDateTimeNewline().format(TimeUnit.MILLISECONDS.toMicros(timeStamp))
                }
                // Each view is written only when its field is non-null.
                model.value?.let {
                    binding.tvFuelQuantity.text = context.resources
                        .getString(R.string.fuel_in_litres, it.toString())
                }
                binding.dividerView.showView()
                model.eventLocation?.apply {
                    // Map icon is placed after the address, opening the location on click
                    val endName = SpannableStringBuilder("${address}  ")
                    address?.let {
                        val imageDrawable = R.drawable.ic_go_to_map
                        endName.setSpan(
                            ImageSpan(context, imageDrawable),
                            it.length + 1,
                            it.length + 2,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                        )
                        binding.tvAddress.apply {
                            setText(endName, TextView.BufferType.SPANNABLE)
                            movementMethod = LinkMovementMethod.getInstance()
                            // The listener is on the whole TextView, not on the icon span. It
                            // starts navigation only when both lat and lng are set; otherwise the
                            // tap does nothing.
                            setOnClickListener {
                                lat?.let { lat ->
                                    lng?.let {
                                        navigationClickListener.invoke(LatLng(lat, it))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
