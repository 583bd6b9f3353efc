/*
 * Feeds a RecyclerView with one row per fee detail and treats a null list as empty. Each row is
 * inflated from the fee item layout and filled by FeeViewHolder. It sets the method title and fee
 * when present, hides the subtitle when it is empty and always writes the total.
 */
package app.money

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.AddMoneySuccessResponse.FeeDetail
import kotlinx.android.synthetic.main.item_txn_conv_fee.view.*

class FeeDetailAdapter(val fees: List<FeeDetail>?) : RecyclerView.Adapter<FeeDetailAdapter.FeeViewHolder>() {

    override fun onBindViewHolder(holder: FeeViewHolder, position: Int) {
        // fees is non-null whenever a row exists, since getItemCount returns 0 for a null list.
        fees?.let { holder.bind(it.get(position)) }
    }

    override fun getItemCount(): Int = fees?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_txn_conv_fee, parent, false)
        return FeeViewHolder(view)
    }

    class FeeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = itemView.getContext()!!

        fun bind(addMoneyFeeDetail: FeeDetail) {

            // A null title or fee keeps whatever text the view had, which on a recycled row is the
            // previous fee's value.
            addMoneyFeeDetail.paymentMethodTitle?.let { title ->
                itemView.tv_txn_method_title.text = title
            }

            addMoneyFeeDetail.convenienceFee?.let { convFee ->
                itemView.tv_txn_conv_fee.text = convFee
            }

            // A null or empty subtitle hides the view; the other branch sets VISIBLE again because
            // a recycled row may have been hidden.
            addMoneyFeeDetail?.paymentMethodSubTitle .let { subTitle ->
                if (subTitle.isNullOrEmpty())
                itemView.tv_txn_method_sub_title.visibility = View.GONE
                else {
                itemView.tv_txn_method_sub_title.visibility = View.VISIBLE
                itemView.tv_txn_method_sub_title.text = addMoneyFeeDetail.paymentMethodSubTitle
                }
            }
            // The str_str resource is the format, with the rupee string and the total as its two
            // arguments.
            itemView.total_amt.text = String.format(context.getString(R.string.str_str), context.getString(R.string.rupee), addMoneyFeeDetail?.totalAmount?.toString())
        }
    }
}
