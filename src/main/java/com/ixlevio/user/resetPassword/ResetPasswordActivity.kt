/*
 * Hosts four password screens (forgot, verify, change and reset) in one activity and picks among
 * them with the "reset_password_fragments" intent extra. The "source" extra chooses the theme
 * before the window is built, and then the requested tab is opened. openFragment records the
 * active tag, and back handling reads it to move between tabs or finish. The fragment factories
 * read their arguments from whatever intent is current when they run, which is why onNewIntent
 * replaces the intent before reopening.
 */
package com.ixlevio.user.resetPassword

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.ui.base.BaseAppCompatActivity
import app.base2.FragmentTabs
import app.core.common.theme.setBackgroundColor
import app.databinding2.ActivityResetPasswordBinding
import app.inject.vehicle.ChangePasswordFragment
import app.inject.vehicle.ForgotPasswordFragment
import app.inject.vehicle.ResetPasswordFragment
import app.inject.vehicle.VerifyAccountFragment
import com.ixlevio.R

class ResetPasswordActivity : BaseAppCompatActivity() {

    companion object {

        private const val INTENT_EXTRA_PARAM_FRAGMENT = "reset_password_fragments"
        private const val INTENT_EXTRA_SOURCE = "source"

    }

    /**
     * Created on first access, which happens during onCreate through openFragment.
     */
    private val fragmentHolder by lazy { FragmentTabs(supportFragmentManager, "reset_password_fragments") }
    /**
     * Stays null until openFragment receives a non-null tag; while it is null, back simply
     * finishes.
     */
    private var ACTIVE_FRAGMENT_TAG: String? = null
    /**
     * Read only in onCreate; onNewIntent does not refresh it, so the theme and back behaviour
     * follow the first intent's source.
     */
    private var source: String? = null

    private lateinit var binding: ActivityResetPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        source = intent.getStringExtra(INTENT_EXTRA_SOURCE)
        // setTheme must come before super.onCreate to affect the window; only the "login" source
        // gets the no-action-bar theme.
        if (source == "login") {
            setTheme(R.style.LocoTheme_NoActionBar)
        } else {
            setTheme(R.style.AppTheme)
        }
        super.onCreate(savedInstanceState)
        // The action bar exists only once super.onCreate has built the window.
        if (source != "login") {
            supportActionBar?.setBackgroundColor()
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        openFragment(intent.getStringExtra(INTENT_EXTRA_PARAM_FRAGMENT))

    }

    override fun onNewIntent(newIntent: Intent) {
        // The intent is replaced first so that getIntent below and the fragment factories'
        // intent.extras reads see the new extras.
        setIntent(newIntent)
        super.onNewIntent(getIntent())
        openFragment(getIntent().getStringExtra(INTENT_EXTRA_PARAM_FRAGMENT))
    }

    // Registers every screen, then shows the requested one.
    private fun openFragment(fragmentTag: String?) {
        // A missing extra leaves the shown tab and ACTIVE_FRAGMENT_TAG unchanged.
        if (fragmentTag == null) return

        ACTIVE_FRAGMENT_TAG = fragmentTag
        // All four addTab calls run again on every openFragment call, including each call made
        // from back handling.
        fragmentHolder.addTab("forgot_password", R.string.title_forgot_password) {
            ForgotPasswordFragment.newInstance(intent.extras?.getString("source"))
        }
        fragmentHolder.addTab("verify_phone", R.string.verify_account) {
            VerifyAccountFragment.newInstance(
                intent.extras?.getString("source"),
                intent.extras?.getString("USER_ID"),
                intent.extras?.getString("PHONE"),
                intent.extras?.getString("email_id"),
                intent.extras?.getString("phone_no"),
                intent.extras?.getString("country_code")
            )
        }

        fragmentHolder.addTab("change_password", R.string.title_change_password) {
            ChangePasswordFragment.newInstance(intent.extras?.getString("source"))
        }

        fragmentHolder.addTab("reset_password", R.string.reset_password) {
            ResetPasswordFragment.newInstance(
                intent.extras?.getString("source"),
                intent.extras?.getString("USER_ID")
            )
        }
        fragmentHolder.findTab(fragmentTag)
                .showTab(R.id.frame_container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through the same tab-aware back logic.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {

        // forgot_password goes back to change_password, or closes when opened from login.
        // verify_phone and reset_password go back to forgot_password. change_password (or no tab)
        // closes.
        when(ACTIVE_FRAGMENT_TAG) {

            "forgot_password" -> {
                // For example, if the screen was opened from login on forgot_password, back closes
                // it; from any other source, openFragment sets the tag to change_password, so the
                // next back finishes.
                if(source == "login") {
                    finish()
                } else {
                    fragmentHolder.findTab(ACTIVE_FRAGMENT_TAG)
                        .removeFragment()
                    openFragment("change_password")
                }
            }
            "verify_phone", "reset_password" -> {
                // The current fragment is removed before openFragment switches the tag, so a
                // second back then follows the forgot_password branch.
                fragmentHolder.findTab(ACTIVE_FRAGMENT_TAG)
                        .removeFragment()
                openFragment("forgot_password")
            }
            else -> {
                finish()
                return
            }
        }
    }
}
