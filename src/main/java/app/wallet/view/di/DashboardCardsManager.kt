package app.wallet.view.di

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.di3.ComponentFactory
import app.wallet.repository.WalletRepository

/**
 * Keeps the dashboard's performance cards current: a reload asks for the cards again and their
 * controller rebinds them. Nothing is asked once the screen's lifecycle has ended.
 */
class DashboardCardsManager(private val cardsView: View, lifecycle: Lifecycle) : LifecycleEventObserver {

    private var repository: WalletRepository? = ComponentFactory.getInstance().getComponent().walletRepository()

    init {
        lifecycle.addObserver(this)
    }

    fun reloadCards(view: View) {
        if (view === cardsView) repository?.fetchDashboardCards()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) repository = null
    }
}
