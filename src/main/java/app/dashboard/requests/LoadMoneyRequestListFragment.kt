/*
 * Lists wallet top-up requests, which arrive as a bus event after a fetch that this fragment
 * starts itself. onViewCreated wires the adapter to the fragment's own request list and registers
 * for events, and only then asks the repository for requests, so even a quick reply finds the
 * subscriber. onRequests refills that same list and redraws it. onDestroyView unregisters, so a
 * late reply does not reach a view that is gone.
 */
package app.dashboard.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di3.ComponentFactory
import app.theme.ViewUtils
import app.ui.base.LegacyBaseFragment
import app.wallet.error.FormattedException
import com.ixlevio.R
import com.ixlevio.dashboard.moneyrequestlist.model.LoadMoneyRequest
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The offline top-up requests sent for the wallet (bank transfer proofs), newest first, each with
 * its reference number, amount, date and review status.
 */
class LoadMoneyRequestListFragment : LegacyBaseFragment() {

    /**
     * This list is shared by reference with RequestAdapter and changed in place, so the adapter
     * sees each refill.
     */
    private val requests = mutableListOf<LoadMoneyRequest>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_load_money_request_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RequestAdapter(requests)
        }
        ViewUtils.register(this)
        ComponentFactory.getInstance().getComponent().walletRepository().fetchLoadMoneyRequests(0)
    }

    override fun onDestroyView() {
        ViewUtils.unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequests(event: FormattedException) {
        // Every FormattedException on the bus arrives here; only the two request messages are
        // handled, and all others are ignored.
        when (event.message) {
            "get_load_money_requests_received" -> {
                requests.clear()
                @Suppress("UNCHECKED_CAST")
                requests.addAll((event.`object` as List<LoadMoneyRequest>).sortedByDescending { it.transactionTs ?: 0L })
                view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
                view?.findViewById<TextView>(R.id.empty_text)?.visibility = if (requests.isEmpty()) View.VISIBLE else View.GONE
            }
            "get_load_money_requests_declined" -> view?.findViewById<TextView>(R.id.empty_text)?.apply {
                visibility = View.VISIBLE
                text = getString(R.string.error_message)
            }
        }
    }

    override fun getScreenName(): String = "Load_Money_Request_List"

    private class RequestAdapter(private val items: List<LoadMoneyRequest>) : RecyclerView.Adapter<RequestAdapter.Holder>() {
        class Holder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_load_money_request, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.refrence_number).text = item.refrenceNUmber
            // A missing amount prints as 0.0 inside the rupee string.
            view.findViewById<TextView>(R.id.amount).text = view.context.getString(R.string.rupee_str, "${item.amount ?: 0.0}")
            // A missing timestamp formats as the epoch, for example 01/01/1970 in time zones at or
            // east of UTC, and the date uses the device's default locale.
            view.findViewById<TextView>(R.id.transacted_date).text =
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(item.transactionTs ?: 0L))
            // Any status other than APPROVED or REJECTED, null included, shows as pending.
            view.findViewById<TextView>(R.id.status).setText(
                when (item.status) {
                    LoadMoneyRequest.APPROVED -> R.string.request_approved
                    LoadMoneyRequest.REJECTED -> R.string.request_rejected
                    else -> R.string.request_pending
                }
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = LoadMoneyRequestListFragment()
    }
}
