/*
 * Declares the injection entry points for the card screens' controllers, dialogs, adapters, view
 * holder and fragments. Each inject overload fills the @Inject fields of one target type. Kotlin
 * picks the overload by the argument's static type, so a new class with injected fields needs an
 * overload of its own here.
 */
package cards.di

import com.ixlevio.cards.controller.CardDetailController
import com.ixlevio.cards.controller.CardSettingController
import com.ixlevio.cards.dialog.ChangeMobileNumberDialog
import com.ixlevio.cards.dialog.ChangeVehicleDialog
import com.ixlevio.cards.dialog.TransactMoneyDialog
import com.ixlevio.cards.passbook.CardPassbookController
import app.card.fragment.CardDetailFragment
import app.card.fragment.CardPassbookFragment
import app.card.fragment.CardSettingFragment
import app.injection.cards.CardPagerAdapter
import app.injection.cards.TransactionListAdapter

interface CardComponent {
    //controller
    fun inject(target: CardDetailController)

    fun inject(target: CardSettingController)

    //dialog
    fun inject(target: ChangeMobileNumberDialog)

    fun inject(target: ChangeVehicleDialog)

    fun inject(target: TransactMoneyDialog)

    //passbook
    fun inject(target: CardPassbookController)

    //pager adapter
    fun inject(target: CardPagerAdapter)

    //transaction
    fun inject(target: TransactionListAdapter.TransactionViewHolder)

    fun inject(target: TransactionListAdapter)

    //fragments
    fun inject(target: CardDetailFragment)
    fun inject(target: CardPassbookFragment)
    fun inject(target: CardSettingFragment)
}
