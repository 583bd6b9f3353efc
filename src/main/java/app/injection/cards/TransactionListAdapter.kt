/*
 * Lists a card's transactions in a RecyclerView. View type 0 is a transaction row, and every other
 * type is a status row. createViewHolder and getItemLayout are keyed on the same type: type 0 gets
 * item_transaction_list_1 with a TransactionViewHolder, and other types get
 * item_transaction_progress with a GenericViewHolder. onBindViewHolder fills type 0 from the item
 * at that position and type 1 from the isError flag. Each TransactionViewHolder injects its own
 * image options and turns the type, timestamp, amount and reference id into icon, text and colour.
 */
package app.injection.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseListAdapter
import app.dateformat.DateFormats
import ui.holder.GenericViewHolder
import app.di3.ComponentFactory
import app.util.AmountFormatter
import app.util.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixlevio.R
import com.ixlevio.landing.cardfragment.model.CardTransaction
import java.util.Date
import javax.inject.Inject

class TransactionListAdapter :
    BaseListAdapter<CardTransaction>() {
    @JvmField var lastTimestamp: Long? = null

    init {
        ComponentFactory.getInstance().component().inject(this)

    }

    override fun createViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                TransactionViewHolder(view)
            }
            1 -> {
                return GenericViewHolder(view)
            }
            else -> {
                GenericViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows of any type other than 0 or 1 are created but receive no binding here.
        when (getItemViewType(position)) {
            0 -> {
                holder as TransactionViewHolder
                holder.bind(getItem(position)!!)
            }
            1 -> {
                holder as GenericViewHolder
                // The status row is bound to the adapter's isError flag rather than to a list
                // item.
                holder.bind(isError)
            }
        }
    }

    override fun getItemLayout(viewType: Int): Int {
        return when (viewType) {
            // This must stay in step with createViewHolder, and the type 0 layout must contain
            // every view id that bind looks up.
            0 -> R.layout.item_transaction_list_1
            else -> R.layout.item_transaction_progress
        }
    }

    inner class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @Inject
        lateinit var requestOptions: RequestOptions

        init {
            ComponentFactory.getInstance().component()
                .inject(this)
        }

        fun bind(transactionConfig: CardTransaction) {
            // Only transactionType 1 counts as a debit. Any other value, such as 0 or 2, gets the
            // credit label, the add-money icon and the green colour.
            var image =
                if (transactionConfig.transactionType == 1) R.drawable.ic_debit_atm_black
                else R.drawable.ic_add_money_black

            val transactionType =
                if (transactionConfig.transactionType == 1) itemView.context.getString(
                    R.string.debit
                )
                else itemView.context.getString(R.string.credit)

            val txnColor =
                if (transactionConfig.transactionType == 1)
                    itemView.context.resources.getColor(R.color.errortext_red)
                else itemView.context.resources.getColor(
                    R.color.successtext_green
                )

            // A missing, zero or negative transaction_ts shows the no-transactions text instead
            // of a time. Otherwise the text is the short time, then " , ", then the ordinal day,
            // month and year.
            val transactionTime = if ((transactionConfig.transaction_ts ?: 0) > 0) {
                DateFormats.formatTimeShort()
                    .format(Date(transactionConfig.transaction_ts!!)) + " , " + DateUtils.formatDayOrdinalMonthYear(
                    transactionConfig.transaction_ts
                )
            } else {
                itemView.context.getString(R.string.no_transactions)
            }

            // Loads the chosen drawable resource into txn_image using the injected request
            // options.
            Glide.with(itemView.context).load(image).apply(requestOptions)
                .into(itemView.findViewById<View>(R.id.txn_image) as ImageView)

            itemView.findViewById<TextView>(R.id.transaction_type).text = transactionType

            itemView.findViewById<TextView>(R.id.transaction_time).text = transactionTime

            // The amount goes through AmountFormatter first, and that string is then placed into
            // the rupee_s_str format.
            itemView.findViewById<TextView>(R.id.amount).text =
                String.format(
                    itemView.context.getString(R.string.rupee_s_str),
                    AmountFormatter.format(transactionConfig.amount)
                )
            // The colour follows the same rule as the icon: red for a debit, green for everything
            // else.
            itemView.findViewById<TextView>(R.id.amount).setTextColor(txnColor)

            // The reference id is placed into the refer_num format string as it stands.
            itemView.findViewById<TextView>(R.id.refrence_number).text = String.format(
                itemView.context.getString(R.string.refer_num),
                transactionConfig.refrenceId
            )
        }
    }

}
