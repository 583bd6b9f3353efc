package app.tabs.builder

import android.content.Context
import com.ixlevio.R
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.common.model.ActionableTab
import app.data.manager.PrepaidCardManager

/**
 * The filter tabs of the cards page, each with its count: prepaid cards (2), all TaltaZo (4) and
 * the TaltaZo statuses (10 requested, 11 applied, 12 dispatched, 13 active, 14 rejected,
 * 15 open). Tabs with nothing to show are left out. Also the card sort options.
 */
object ActionableTabFactory {

    @JvmStatic
    fun loadTabs(context: Context): ArrayList<ActionableTab> {
        val tabs = ArrayList<ActionableTab>()
        val prepaidCount = PrepaidCardManager.getInstance().dataList?.size ?: 0
        val taltazo = TaltaZoDataManager.getInstance()
        val taltazoCount = taltazo.dataList?.size ?: 0
        if (prepaidCount > 0) tabs.add(tab(context, R.string.prepaid_cards_tab, 2, prepaidCount))
        if (taltazoCount > 0) {
            tabs.add(tab(context, R.string.taltazo_text, 4, taltazoCount))
            addIfAny(tabs, tab(context, R.string.taltazo_requested_tab, 10, taltazo.allRequestedTaltazo))
            addIfAny(tabs, tab(context, R.string.taltazo_applied_tab, 11, taltazo.appliedTaltazoCount))
            addIfAny(tabs, tab(context, R.string.taltazo_dispatched_tab, 12, taltazo.dispatchedTaltazoCount))
            addIfAny(tabs, tab(context, R.string.taltazo_active_tab, 13, taltazo.activeTaltazoCount))
            addIfAny(tabs, tab(context, R.string.taltazo_rejected_tab, 14, taltazo.rejectedTaltazoCount))
            addIfAny(tabs, tab(context, R.string.taltazo_open_tab, 15, taltazo.openTaltazoCount))
        }
        return tabs
    }

    /** Sort options of the card list: by number, by balance, by last transaction. */
    @JvmStatic
    fun getSortTabs(context: Context): ArrayList<ActionableTab> = arrayListOf(
        ActionableTab().apply { id = 0; name = context.getString(R.string.sort_card_number) },
        ActionableTab().apply { id = 1; name = context.getString(R.string.sort_card_balance) },
        ActionableTab().apply { id = 2; name = context.getString(R.string.sort_last_transaction) }
    )

    private fun addIfAny(tabs: ArrayList<ActionableTab>, tab: ActionableTab) {
        if (tab.subTitle != "0") tabs.add(tab)
    }

    private fun tab(context: Context, nameRes: Int, id: Int, count: Int): ActionableTab = ActionableTab().apply {
        this.id = id
        name = context.getString(nameRes)
        type = 1
        subTitle = count.toString()
    }
}
