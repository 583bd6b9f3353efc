/*
 * Toolbar activity that shows one fragment at a time by replacing whatever sits in the subclass's
 * containerId view.
 */
package app.ui.base

abstract class SingleFragmentActivity : ToolbarActivity() {

    abstract val containerId: Int

    /**
     * With addToBackStack, Back restores the replaced fragment under backStackTag; otherwise
     * backStackTag is ignored.
     */
    fun replaceFragment(baseFragment: BaseFragment, addToBackStack: Boolean,
                        backStackTag: String) {

        if (addToBackStack) {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(containerId, baseFragment)
            ft.addToBackStack(backStackTag)
            ft.commit()
        } else {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(containerId, baseFragment)
            ft.commit()
        }
    }

}
