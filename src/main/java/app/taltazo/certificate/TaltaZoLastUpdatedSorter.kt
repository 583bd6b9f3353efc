package app.taltazo.certificate

import app.ui.base.BaseSorter
import com.ixlevio.taltazo.model.TaltaZo

class TaltaZoLastUpdatedSorter: BaseSorter<TaltaZo>() {

    override fun getComparator(): Comparator<TaltaZo> {
        // The same comparator type is used by every TaltaZo sorter; only the sorter instance passed
        // in differs.
        return TaltazoComparator(this)
    }
}
