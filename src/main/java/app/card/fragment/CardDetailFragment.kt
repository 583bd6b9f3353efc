/*
 * Shows the detail screen for one card, whose id arrives in the fragment arguments under
 * "card_id". On view creation it builds a card detail component for that id, injects itself and
 * inflates its layout through the base class, and setupController wraps the given view in a
 * CardDetailController. An EventBus NetworkException event carrying one fixed message tears down
 * and rebuilds the card component. The controller is shut down with the view, and the card
 * component is released only on detach.
 */
package app.card.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import app.data.manager.PrepaidCardManager
import app.di3.ComponentFactory
import app.exception.NetworkException
import app.ui.base.LegacyBaseFragment
import com.ixlevio.R
import com.ixlevio.cards.controller.CardDetailController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CardDetailFragment : LegacyBaseFragment() {

    private var cardId: Long? = null
    private var controller: CardDetailController? = null

    /**
     * Releases the current card component and then calls setupComponent to build it again;
     * onReinitComponent reaches it on the main thread.
     */
    fun reinitComponent() {
        ComponentFactory.getInstance().releaseCardComponent()
        setupComponent()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super removes every item the menu holds, so this screen shows no options
        // items.
        menu.clear()
    }

    companion object {

        /**
         * Stores the id under "card_id", the key onCreateView reads back; arguments are kept when
         * the fragment is recreated, so the id is too.
         */
        fun newInstance(cardId: Long): CardDetailFragment {
            val args = Bundle()
            val fragment = CardDetailFragment()
            args.putLong("card_id", cardId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Null when the fragment has no arguments; if arguments exist but lack the key, getLong
        // returns 0.
        cardId = arguments?.getLong("card_id")
        ComponentFactory.getInstance().createCardDetailComponent(this, cardId).inject(this)
        return setupUI(inflater, container, R.layout.fragment_card_detail_1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the controller release what it holds before the view goes, then drops this
        // fragment's EventBus subscription if it has one.
        controller?.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The card component is released on detach rather than on each view teardown.
        ComponentFactory.getInstance().releaseCardComponent()
    }

    override fun setupController(view: View) {
        controller = CardDetailController(requireContext(), view)
    }

    /**
     * A card with type 2 gives "Card_card_item_Prepaid"; any other type, or no card found for
     * cardId, gives "Card_card_item_Fuel".
     */
    override fun getScreenName(): String? {
        // card type 2 is a prepaid card, everything else is tracked as fuel
        val cardTypeName = when (PrepaidCardManager.getInstance().getItemFromId(cardId)?.cardType) {
            2 -> "Prepaid"
            else -> "Fuel"
        }

        return "Card_card_item_$cardTypeName"
    }

    override fun initSearch(searchView: SearchView) {
    }

    override fun onMenuItemActionExpand() {
    }

    override fun onMenuItemActionCollapse() {
    }


    /**
     * Runs on the main thread for each posted NetworkException; only the exact message
     * "reinit_card_detail_component" rebuilds the component, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReinitComponent(event: NetworkException) {
        if (event.message == "reinit_card_detail_component")
            reinitComponent()
    }
}
