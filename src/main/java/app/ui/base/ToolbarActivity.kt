/*
 * Base activity that tints the status bar and enables the Up button when the subclass asks for it,
 * treating Up as Back. On every resume it passes the content view to
 * NetworkUtils.showSlowConnectionSnackbar.
 */
package app.ui.base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.network.NetworkUtils
import app.theme.ThemeColors

abstract class ToolbarActivity : BaseAppCompatActivity() {

    abstract fun shouldShowHomeUp(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeColors.setStatusBarBrandColor(this)
        showHomeUpButton()
    }

    /**
     * Up triggers Back, but the item still reaches the superclass, so its default handling runs as
     * well.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Does nothing when the activity has no support action bar.
     */
    fun showHomeUpButton() {
        if (shouldShowHomeUp() && supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onResume() {
        super.onResume()
        val view = findViewById<View>(android.R.id.content)
        NetworkUtils.showSlowConnectionSnackbar(view)
    }
}
