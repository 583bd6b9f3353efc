/*
 * Supplies two pages, passbook and settings, to a view pager, with titles from string resources.
 * The titles list is filled once in init, which fixes getCount at two. Each page fragment is
 * created on first request and the same instance is returned afterwards. Any position other than 0
 * or 1 returns the passbook field.
 */
package app.injection.cards

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.card.fragment.CardPassbookFragment
import app.card.fragment.CardSettingFragment
import app.di3.ComponentFactory
import com.ixlevio.R
import javax.inject.Inject

class CardPagerAdapter(
    fragmentManager: FragmentManager,
) :
    FragmentStatePagerAdapter(fragmentManager) {

    private val titles = ArrayList<String>()
    private var passbookFragment: CardPassbookFragment? = null
    private var settingsFragment: CardSettingFragment? = null


    @Inject
    lateinit var context:Context

    init {
        // Injection must run before the two getString calls, because context is lateinit and unset
        // until then.
        ComponentFactory.getInstance().component().inject(this)
        titles.add(context.getString(R.string.passbook))
        titles.add(context.getString(R.string.settings_heading))
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                if (passbookFragment == null) {
                    passbookFragment = CardPassbookFragment.newInstance()
                }
                passbookFragment as Fragment
            }
            1 -> {
                if (settingsFragment == null) {
                    settingsFragment = CardSettingFragment.newInstance()
                }
                settingsFragment as Fragment
            }
            else -> {
                // This branch reuses the fragment held for position 0 and does not create one.
                passbookFragment as Fragment
            }
        }
    }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence {
        // Index 0 is the passbook title and 1 the settings title, matching the getItem branches.
        return titles[position]
    }
}
