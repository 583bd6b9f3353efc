/*
 * Hosts the OTP-entry fragment in a single-fragment container. It rebuilds that fragment from the
 * phone id, dialled number and source extras on creation and on each new intent, and a sign_in
 * source also hides the action bar.
 */
package com.ixlevio.user.data

import android.content.Intent
import android.os.Bundle
import app.ui.base.SingleFragmentActivity
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.inject.login.EnterOtpFragment
import com.ixlevio.R
import javax.inject.Inject

class EnterOtpActivityLight : SingleFragmentActivity() {
    @Inject
    lateinit var activityNavigator: ActivityNavigator

    init {
        // Injection runs in the initializer, so activityNavigator is filled before any lifecycle
        // method runs.
        ComponentFactory.getInstance().activityComponent.inject (this)
    }

    private fun handleIntent(intent: Intent?) {
        // Missing extras fall back to 0 and empty strings, so the fragment is still created when
        // the intent carries no payload.
        val phoneId = intent?.getLongExtra("phone_id", 0) ?: 0L
        val phoneNumberDialled = intent?.getStringExtra("number") ?: ""
        val source = intent?.getStringExtra("source") ?: ""
        if (source == "sign_in") {
            supportActionBar?.hide() // Hide toolbar when from sign_in
        }
        // Called from both onCreate and onNewIntent, so each delivered intent builds a fresh
        // fragment from its own extras.
        replaceFragment(EnterOtpFragment.create(phoneNumberDialled, phoneId, source), false, "")
    }

    override val containerId: Int
        get() = R.id.fragment_container

    override fun shouldShowHomeUp() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_otp)
        handleIntent(intent)
    }

    /**
     * Without this call, reusing the running activity would keep the fragment built for the
     * earlier number.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
