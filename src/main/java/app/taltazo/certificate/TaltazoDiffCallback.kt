/*
 * Lets DiffUtil match rows by uniqueId and treat a matched row as unchanged only when equals holds
 * for the whole object.
 */
package app.taltazo.certificate

import androidx.recyclerview.widget.DiffUtil
import com.ixlevio.taltazo.model.TaltaZo

class TaltazoDiffCallback : DiffUtil.ItemCallback<TaltaZo>() {
    override fun areItemsTheSame(oldTaltazo: TaltaZo, newTaltazo: TaltaZo): Boolean {
        return oldTaltazo.uniqueId == newTaltazo.uniqueId
    }

    override fun areContentsTheSame(oldTaltazo: TaltaZo, newTaltazo: TaltaZo): Boolean {
        return oldTaltazo == newTaltazo }

}
