package app.landing.base.ui

import app.ui.base.LegacyBaseFragment

/**
 * Base of the home tabs. The home shell tells the page when it is selected, when one of its
 * filters is picked and when a tab of its own header is chosen.
 */
abstract class BaseFragment : LegacyBaseFragment() {

    open fun onPageSelected(position: Int) {}

    open fun onFilterSelected(position: Int) {}

    open fun onTabSelected(position: Int) {}
}
