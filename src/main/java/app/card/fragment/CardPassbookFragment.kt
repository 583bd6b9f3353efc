/*
 * Shows the card passbook screen: on view creation it injects itself from the shared card
 * component, turns off its options menu and inflates the passbook layout through the base class.
 * setupController wraps the view in a CardPassbookController. View teardown releases both the card
 * component and the controller's resources. Search and menu hooks do nothing, and no screen name
 * is given.
 */
package app.card.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import app.di3.ComponentFactory
import app.ui.base.LegacyBaseFragment
import com.ixlevio.R
import com.ixlevio.cards.passbook.CardPassbookController

class CardPassbookFragment : LegacyBaseFragment() {

    companion object {
        fun newInstance(): CardPassbookFragment {
            return CardPassbookFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ComponentFactory.getInstance().getCardComponent().inject(this)
        setHasOptionsMenu(false)
        return setupUI(inflater, container, R.layout.fragment_card_passbook)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released on every view teardown, whereas CardDetailFragment releases it only on detach.
        ComponentFactory.getInstance().releaseCardComponent()
        controller?.releaseResources()
    }

    private var controller: CardPassbookController? = null

    override fun setupController(view: View) {
        initController(view)
    }

    private fun initController(view: View) {
        controller = CardPassbookController(view)
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun initSearch(searchView: SearchView) {
    }

    override fun onMenuItemActionExpand() {
    }

    override fun onMenuItemActionCollapse() {
    }

}
