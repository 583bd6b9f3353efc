package app.taltazo.certificate

import com.ixlevio.taltazo.model.TaltaZo
import app.ui.base.BaseSorter

/**
 * Every call of getComparator builds a new TaltazoComparator bound to this sorter.
 */
class TaltazoSorterType : BaseSorter<TaltaZo>() {
    override fun getComparator(): Comparator<TaltaZo> = TaltazoComparator(this)

}
