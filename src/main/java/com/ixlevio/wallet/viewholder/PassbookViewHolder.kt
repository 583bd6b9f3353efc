/*
 * Holds the views of one passbook transaction row in a RecyclerView list: amount, type icon and
 * label, time, reference number and card number.
 */
package com.ixlevio.wallet.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.ixlevio.R

class PassbookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.amount)
    lateinit var amount: TextView

    @BindView(R.id.transaction_type_image)
    lateinit var transactionTypeImage: ImageView

    @BindView(R.id.transaction_type)
    lateinit var transactionType: TextView

    @BindView(R.id.time)
    lateinit var time: TextView

    @BindView(R.id.reference_number)
    lateinit var referenceNumber: TextView

    @BindView(R.id.card_number)
    lateinit var cardNumber: TextView

    init {
        ButterKnife.bind(this, itemView)
    }
}
