/*
 * Lists TaltaZo items looked up from the ids handed to newInstance and rebuilds that list whenever
 * the data is known to be ready. loadFasTags refills the shared taltaZoList from
 * TaltaZoDataManager and passes it to the adapter. It runs when the view is inflated, in onStart
 * when DataFetcher reports no fetch running, and when the initialised event arrives while the
 * fragment is registered. The spinner is shown in onResume during a fetch and hidden on both later
 * refresh paths.
 */
package com.ixlevio.taltazo

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.ixlevio.R
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.taltazo.model.TaltaZo
import app.core.manager.DataFetcher
import app.core.manager.InitialisingEvent
import app.ui.base.BaseFragment
import app.taltazo.certificate.TaltazoBannerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the TaltaZo items whose ids came in the "request_ids" argument, and reloads them once the
 * taltazo manager announces it has initialised.
 */
class AddedVehicleForTaltazoFragment : BaseFragment() {
    private lateinit var unbinder: Unbinder

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.recylerView)
    lateinit var recyclerView: RecyclerView

    override fun setViewId(): Int {
        return R.layout.fragment_added_vehicle_for_taltazo
    }

    override fun bindButterKnife(view: View) {
        unbinder = ButterKnife.bind(this, view)
    }

    override fun getScreenName(): String? {
        return null
    }

    val taltaZoList = arrayListOf<TaltaZo>()
    /**
     * The adapter is given the same list object that loadFasTags clears and refills, and it is
     * told of each refill through updatePendingItems.
     */
    private val adapter = TaltazoBannerAdapter(taltaZoList, null)

    private fun loadFasTags() {
        // Clearing first lets this run many times without piling up duplicate entries.
        taltaZoList.clear()
        // The !! throws if the fragment was built without the "request_ids" argument, so it must
        // be created through newInstance.
        val requestIds = arguments?.getStringArrayList("request_ids")!!
        requestIds.forEach {
            // Ids the manager cannot resolve give null and are skipped, so the list can be shorter
            // than requestIds. A repeated id is added once per occurrence.
            TaltaZoDataManager.getInstance().getItemFromId(it)?.let {
                taltaZoList.add(it)
            }
        }
        adapter.updatePendingItems(taltaZoList)
    }

    companion object {
        fun newInstance(requests: ArrayList<String>): AddedVehicleForTaltazoFragment {
            val fragment = AddedVehicleForTaltazoFragment()
            val bundle = Bundle()
            bundle.putStringArrayList("request_ids", requests)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaltazoDataRefresh(event: InitialisingEvent) {
        // Any other message is ignored.
        when (event.message) {
            "taltazo_manager_initialised" -> {
                loadFasTags()
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun setupComponents() {

    }

    override fun onFragmentViewInflated() {
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = manager
        // The divider takes its orientation from the layout manager, so it stays in step if the
        // list direction changes.
        recyclerView.addItemDecoration(DividerItemDecoration(context, manager.orientation))
        recyclerView.adapter = adapter
        loadFasTags()
    }

    override fun onResume() {
        super.onResume()
        // The spinner appears only while a fetch is running. The "taltazo_manager_initialised"
        // event hides it.
        if (DataFetcher.getInstance().isFetchInProgress)
            progressBar.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop. Events posted while stopped are missed, so
        // the list and spinner are brought up to date here once no fetch is running.
        EventBus.getDefault().register(this)
        if (!DataFetcher.getInstance().isFetchInProgress) {
            loadFasTags()
            progressBar.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
