/*
 * Sorter type that makes CardConfigComparator order cards by last transaction time.
 */
package app.taltazo.certificate

import app.ui.base.BaseSorter

class LastTxnSorterType: BaseSorter<PrepaidCard>() {
    override fun getComparator(): Comparator<PrepaidCard> = CardConfigComparator(this)
}
