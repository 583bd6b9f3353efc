/*
 * Shows a list of interval labels in an Android spinner and maps the chosen row position to a
 * number of minutes. The closed spinner and its drop-down list use two different row bindings, and
 * each row is inflated and filled with its label when it is requested. The fragment reads
 * `getIntervalMinutes` on selection, so row order must match that mapping.
 */
package obd.fuel.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.core.databinding.ItemFilterSpinnerBinding
import app.core.databinding.ItemObdSpinnerViewBinding

/**
 * The same `intervalList` is handed to the base adapter and kept as `intervals`, so the count,
 * item and row text all come from one list.
 */
class IntervalSpinnerAdapter(context: Context, intervalList: List<String>, resource:Int,textViewResourceId:Int)
    : ArrayAdapter<String>(context, resource, textViewResourceId, intervalList) {

    private val intervals = intervalList

    /**
     * Drop-down rows use the filter layout; the holder only writes the label into the binding when
     * it is built.
     */
    private fun filterSpinnerRow(position: Int, convertView: View?, parent: ViewGroup):View{
        val binding = ItemFilterSpinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        FilterSpinnerHolder(binding, intervals[position])
        return binding.root
    }

    /**
     * Closed-spinner rows use the OBD spinner layout.
     */
    private fun obdSpinnerRow(position: Int, convertView: View?, parent: ViewGroup):View{
        val binding = ItemObdSpinnerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ObdSpinnerHolder(binding, intervals[position])
        return binding.root
    }


    override fun getCount() = intervals.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup)
            = filterSpinnerRow(position, convertView, parent)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup)
            = obdSpinnerRow(position, convertView, parent)

    override fun getItem(position: Int):String?{
        return intervals[position]
    }


    inner class FilterSpinnerHolder(val view: ItemFilterSpinnerBinding, interval: String){

        init{
            setInterval(interval)
        }

        private fun setInterval(text: String) {
            view.name.text = text
        }
    }

    inner class ObdSpinnerHolder(val view: ItemObdSpinnerViewBinding, interval: String){

        init{
            setInterval(interval)
        }

        private fun setInterval(text: String) {
            view.name.text = text
        }
    }

    /**
     * The id is just the position, so it matches the index given to `getIntervalMinutes`.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Positions 0, 1 and 2 give 5, 15 and 30 minutes, and any other position gives 60. For
     * example, position 3, which the fragment selects first, gives 60.
     */
    fun getIntervalMinutes(position: Int): Int {
        return when(position){
            0 -> 5
            1 -> 15
            2 -> 30
            else -> 60
        }
    }
}
