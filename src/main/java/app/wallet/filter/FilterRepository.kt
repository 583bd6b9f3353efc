/*
 * Builds the credit and debit transaction filter groups with localized labels, mapping each group
 * FilterModel to its list of option FilterModels. buildFilterGroups fills the repository's own
 * filterGroups map and returns it. createEmptyFilterGroups returns a new map that has both groups
 * and no options, and clearFilterLists empties the option lists of such a map in place. Labels
 * come from the Resources passed in, while each model's second argument is a fixed key from the
 * companion object.
 */
package app.wallet.filter

import android.content.res.Resources
import com.ixlevio.R
import com.ixlevio.wallet.model.FilterModel

class FilterRepository {

    /**
     * Declared as HashMap but created as LinkedHashMap, so iteration follows insertion order: the
     * debit group first, then credit.
     */
    val filterGroups: HashMap<FilterModel, ArrayList<FilterModel>> = LinkedHashMap()

    /**
     * Adds into filterGroups rather than a new map and returns that same instance, so the caller
     * and the repository share one map.
     */
    fun buildFilterGroups(resources: Resources): HashMap<FilterModel, ArrayList<FilterModel>> {

        FilterModel(resources.getString(R.string.debit), DEBIT_FILTERS)
            .apply {
                val list = ArrayList<FilterModel>()
                // Each group starts with an "all" entry; getAllKey() exposes that value to callers.
                list.add(FilterModel(resources.getString(R.string.all_text), ALL))
                list.add(FilterModel(resources.getString(R.string.trans_taltazo_debit), NFC))
                list.add(
                    FilterModel(
                        resources.getString(R.string.trans_vc_mapping),
                        WRONG_VC_MAPPING
                    )
                )
                list.add(
                    FilterModel(
                        resources.getString(R.string.trans_settlement),
                        SETTLEMENT
                    )
                )
                filterGroups.put(this, list)
            }

        FilterModel(resources.getString(R.string.credit), CREDIT_FILTERS)
            .apply {
                val list = ArrayList<FilterModel>()
                list.add(FilterModel(resources.getString(R.string.all_text), ALL))
                list.add(FilterModel(resources.getString(R.string.trans_money_added), E_COLLECT))
                list.add(
                    FilterModel(
                        resources.getString(R.string.trans_npci_cashback),
                        NPCI_CASHBACK
                    )
                )
                list.add(
                    FilterModel(
                        resources.getString(R.string.trans_dd_reversal),
                        DD_REVERSAL
                    )
                )
                // This label string takes the app name as its format argument.
                list.add(
                    FilterModel(
                        resources.getString(
                            R.string.trans_ixlevio_cb,
                            resources.getString(R.string.app_name)
                        ),
                        LCNV_CASHBACK
                    )
                )
                filterGroups.put(this, list)
            }

        return filterGroups
    }

    /**
     * Puts credit before debit, the reverse of buildFilterGroups, and does not touch filterGroups;
     * each call returns a new map.
     */
    fun createEmptyFilterGroups(resources: Resources): HashMap<FilterModel, ArrayList<FilterModel>> =
        LinkedHashMap<FilterModel, ArrayList<FilterModel>>().apply {
            put(
                FilterModel(resources.getString(R.string.credit), CREDIT_FILTERS),
                ArrayList()
            )
            put(
                FilterModel(resources.getString(R.string.debit), DEBIT_FILTERS),
                ArrayList()
            )
        }

    fun clearFilterLists(filterMap: HashMap<FilterModel, ArrayList<FilterModel>>) {
        // Replaces each value with a new empty list instead of clearing the old one, so lists held
        // elsewhere keep their items. Replacing the values of existing keys leaves the key set
        // unchanged, so this is allowed while iterating keys.
        filterMap.keys.forEach { key -> filterMap.put(key, ArrayList()) }
    }

    companion object {
        private val CREDIT_FILTERS = "credit_filters"
        private val DEBIT_FILTERS = "debit_filters"

        private val NFC = "nfc"
        private val E_COLLECT = "e_collect"
        private val SETTLEMENT = "settlement"
        private val NPCI_CASHBACK = "npci_cashback"
        private val WRONG_VC_MAPPING = "wrong_vc_mapping"

        // Credit
        private val DD_REVERSAL = "dd_reversal"
        private val LCNV_CASHBACK = "lcnv_cashback"

        private val ALL = "all"
        fun getAllKey() = ALL
    }
}
