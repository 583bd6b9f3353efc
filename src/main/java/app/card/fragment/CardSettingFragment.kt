/*
 * Shows the card settings screen: it injects itself from the shared card component, disables its
 * options menu and inflates the settings layout through the base class. setupController builds a
 * CardSettingController over the view, and onDestroyView releases it. Unlike the passbook screen,
 * it leaves the card component in place when its view is destroyed.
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
import com.ixlevio.cards.controller.CardSettingController

class CardSettingFragment : LegacyBaseFragment() {

    companion object {
        fun newInstance(): CardSettingFragment {
            return CardSettingFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ComponentFactory.getInstance().getCardComponent().inject(this)
        setHasOptionsMenu(false)
        return setupUI(inflater, container, R.layout.fragment_card_setting)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controller?.release()
    }


    /**
     * Null until setupController runs; the ?. in onDestroyView covers a teardown before that.
     */
    private var controller: CardSettingController? = null

    override fun setupController(view: View) {
        controller = CardSettingController(view)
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
