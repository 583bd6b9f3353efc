/*
 * Orders PrepaidCard items for a sorter: by last transaction time ascending for a
 * LastTxnSorterType, and by balance for any other sorter. Any exception during comparison makes
 * the pair compare as equal.
 */
package app.taltazo.certificate

import app.ui.base.BaseSorter

class CardConfigComparator(private val sorterType: BaseSorter<*>) : Comparator<PrepaidCard> {
    override fun compare(cardConfig1: PrepaidCard, cardConfig2: PrepaidCard): Int {
       try {
           return when(sorterType){
               is LastTxnSorterType -> {
                   if ((cardConfig1.lastTxnTs) < (cardConfig2.lastTxnTs))  -1 else if ((cardConfig1.lastTxnTs) == (cardConfig2.lastTxnTs)) 0 else 1
               }
                   else -> {((cardConfig1.balance)).compareTo((cardConfig2.balance))}
           }
       }catch (exception: Exception){
           return 0
       }
    }
}
