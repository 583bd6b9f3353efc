package app.taltazo.certificate

import com.ixlevio.taltazo.model.TaltaZo
import app.ui.base.BaseSorter

/**
 * Every read of comparator builds a new TaltazoComparator bound to this sorter.
 */
class TaltazoSorterType : BaseSorter<TaltaZo>() {
    override val comparator: Comparator<TaltaZo>
        get() = TaltazoComparator(this)

}
