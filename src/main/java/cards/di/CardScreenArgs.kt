/*
 * Pairs a fragment with an optional card id. fragmentManager is read from that fragment on each
 * access rather than stored.
 */
package cards.di

import app.ui.base.LegacyBaseFragment

class CardScreenArgs(val mBaseFragment: LegacyBaseFragment, val cardId: Long?){
    val fragmentManager
        get() = mBaseFragment.fragmentManager
}
