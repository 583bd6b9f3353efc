/*
 * Picks an ordering from the sorter's runtime type. TaltazoSorterType sorts by status, then by
 * last update. The last-update and last-transaction sorters sort by those times ascending, and the
 * descending sorter sorts by status descending. Any other sorter, including null, gives 0 for
 * every pair. Any exception, such as a null field hit by !!, also returns 0.
 */
package app.taltazo.certificate

import com.ixlevio.taltazo.model.TaltaZo
import app.ui.base.BaseSorter

class TaltazoComparator(private val sorterType: BaseSorter<*>?) : Comparator<TaltaZo> {
    override fun compare(o1: TaltaZo, o2: TaltaZo): Int {
       try {
           return when(sorterType){
               is TaltazoSorterType -> {
                   // Example: two items with status 3 and lastUpdated 100 and 50 compare as 1, so
                   // the older update sorts first.
                   val status1 = o1.status!!.toInt()
                   val status2 = o2.status!!.toInt()
                   // Equal statuses are ordered by last update time
                   if (status1 == status2) o1.lastUpdated!!.toLong().compareTo(o2.lastUpdated!!.toLong())
                   else status1.compareTo(status2)
               }
               is TaltaZoLastUpdatedSorter -> return when {
                   o1.lastUpdated!! < o2.lastUpdated!! -> -1
                   o1.lastUpdated == o2.lastUpdated -> 0
                   else -> 1
               }
               is TaltaZoStatusDescendingSorter -> {
                   o2.status!!.toInt().compareTo(o1.status!!.toInt())
               }
               is TaltaZoLastTransactionSorter -> {
                   return when {
                       o1.lastTxnTs!!.toLong() < o2.lastTxnTs!!.toLong() -> -1
                       o1.lastTxnTs!!.toLong() == o2.lastTxnTs!!.toLong() -> 0
                       else -> 1
                   }
               }
               else -> 0
           }

       }catch (exception: Exception){
           return 0
       }
    }
}
