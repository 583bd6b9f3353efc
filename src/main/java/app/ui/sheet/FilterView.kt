package app.ui.sheet

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlevio.common.model.ActionableTab

/**
 * A row of filter chips built from tabs: each shows "name (count)". Picking a chip marks it
 * selected and reports its tab id. Header tabs (type 2) are shown as plain labels.
 */
class FilterView(private val context: Context?, private val container: ViewGroup) {

    var selectedIndex: Int = -1
        private set

    private var listener: ((Int) -> Unit)? = null
    private val chips = LinkedHashMap<Int, TextView>()
    private val names = HashMap<Int, String?>()

    fun setTabs(tabs: List<ActionableTab>, listener: (Int) -> Unit) {
        this.listener = listener
        container.removeAllViews()
        chips.clear()
        val ctx = context ?: container.context
        for (tab in tabs) {
            val chip = TextView(ctx)
            chip.setPadding(24, 12, 24, 12)
            container.addView(chip, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            names[tab.id] = tab.name
            chips[tab.id] = chip
            chip.text = label(tab)
            if (tab.type.toInt() != 2) {
                val id = tab.id
                chip.setOnClickListener { selectIndex(id) }
            }
        }
        highlight()
    }

    fun updateSubtitles(tabs: List<ActionableTab>) {
        for (tab in tabs) {
            chips[tab.id]?.text = label(tab)
        }
    }

    fun selectIndex(index: Int) {
        selectedIndex = index
        highlight()
        listener?.invoke(index)
    }

    fun getChip(index: Int): TextView? = chips[index]

    fun clear() {
        listener = null
        container.removeAllViews()
        chips.clear()
    }

    private fun label(tab: ActionableTab): String =
        if (tab.subTitle.isNullOrEmpty() || tab.type.toInt() == 2) tab.name.orEmpty() else "${tab.name} (${tab.subTitle})"

    private fun highlight() {
        for ((id, chip) in chips) {
            chip.setTypeface(null, if (id == selectedIndex) Typeface.BOLD else Typeface.NORMAL)
            chip.isSelected = id == selectedIndex
        }
    }
}
