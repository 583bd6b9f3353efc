/*
 * Shows payment methods as selectable rows in a RecyclerView, each with its title, convenience
 * fee, optional subtitle and a selection circle. The adapter holds the chosen index in
 * selectedPosition and passes it, along with the adapter-wide isEnabled flag, into every bind, so
 * each holder draws its own highlight. A row tap reports the method and its position to the
 * ItemSelectListener. Nothing in the adapter changes selectedPosition, so outside code must set it
 * and rebind for the highlight to move.
 */
package com.ixlevio.dashboard.moneyrequest.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.dashboard.moneyrequest.fragment.ItemSelectListener
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.ConvenienceFeeResponse
import kotlinx.android.synthetic.main.item_payment_mode.view.*

class PaymentModeAdapter(
    val conFeeData: MutableList<ConvenienceFeeResponse.PaymentMethods.Enabled.Method>,
    val itemClickListener: ItemSelectListener,
    val isEnabled: Boolean
) : RecyclerView.Adapter<PaymentModeAdapter.PaymentModeViewHolder>() {
    // -1 matches no index, so no row is highlighted until a selection is set.
    var selectedPosition = -1
    override fun onBindViewHolder(holder: PaymentModeViewHolder, position: Int) {
        holder.setData(
            conFeeData[position],
            position,
            selectedPosition,
            isEnabled
        )
    }

    override fun getItemCount(): Int {
        return conFeeData.size
    }

    class PaymentModeViewHolder(itemView: View, itemClickListener: ItemSelectListener) :
        RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val listener: ItemSelectListener = itemClickListener
        fun setCheckImage(circleImage: ImageView, id: Int) {
            // The drawable is loaded through the application context, not the row's own context.
            circleImage.setImageDrawable(ContextCompat.getDrawable(LocoApplication.getContext(), id))
        }

        fun setData(
            data: ConvenienceFeeResponse.PaymentMethods.Enabled.Method,
            position: Int,
            selectedPosition: Int,
            enabled: Boolean
        ) {
            itemView.pgModetv.text = data.paymentMethodTitle
            itemView.txnFeeValueTv.text = data.feeAmount?.toString()
            // Only a fee equal to 0.0 shows the nil text in green. Any other value, including a
            // null fee, takes the rupee branch. For example, 15.0 is formatted as the rupee string
            // with "15.0" in black.
            val color: Int = if (data.feeAmount?.equals(0.0) == true) {
                itemView.txnFeeValueTv.text = context.getString(R.string.nil)
                R.color.successtextgreen
            } else {
                itemView.txnFeeValueTv.text = itemView.context.getString(
                    R.string.rupee_str,
                    "${data.feeAmount}"
                )
                R.color.listprimary_black
            }
            itemView.txnFeeValueTv.setTextColor(ContextCompat.getColor(context, color))
            // GONE rather than INVISIBLE, so a row without a subtitle takes up no space for it.
            if (data.paymentMethodSubTitle.isNullOrBlank()) {
                itemView.subtitleTv.visibility = View.GONE
            } else {
                itemView.subtitleTv.visibility = View.VISIBLE
                itemView.subtitleTv.text = data.paymentMethodSubTitle
            }
            // When disabled, no click listener is attached here, and the row always shows the
            // empty circle at 30% opacity whatever selectedPosition is.
            if (enabled) {
                itemView.setOnClickListener {
                    listener.onItemClick(data, position)

                }
                if (position == selectedPosition) {
                    setCheckImage(
                        itemView.pgSelectionIv,
                        R.drawable.blue_circle_grey_border
                    )
                } else
                    setCheckImage(
                        itemView.pgSelectionIv,
                        R.drawable.white_circle_grey_border
                    )
                itemView.paymentModeCv.alpha = 1f
            } else {
                setCheckImage(itemView.pgSelectionIv, R.drawable.white_circle_grey_border)
                itemView.paymentModeCv.alpha = 0.3f
            }
        }
    }

    // attachToRoot is false because RecyclerView adds the row view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentModeViewHolder {
        return PaymentModeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_payment_mode, parent, false),
            itemClickListener
        )
    }
}
