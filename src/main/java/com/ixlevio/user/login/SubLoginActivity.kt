/*
 * Hosts the secondary sign-in screens and handles the Truecaller sign-in outcome. The intent extra
 * sub_login_fragments names the tab to show, username_login or number_login, both on create and in
 * onNewIntent, and the toolbar title comes from that tab. Truecaller outcomes are received as
 * OtpEvent messages, and a verified response goes to TrueCallerLoginViewModel. That view model's
 * LiveData drives the loader, the error toasts and, once content is ready, the move to onboarding
 * or home. Language-change events restart the activity with its own intent.
 */
package com.ixlevio.user.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.base.BaseAppCompatActivity
import app.di3.ComponentFactory
import app.core.common.extensions.prepareView
import app.core.common.extensions.registerEventBus
import app.core.common.extensions.setStatusBarBrandColor
import app.core.common.extensions.setVisible
import app.core.common.extensions.unregisterEventBus
import app.provider.ActivityNavigator
import app.base2.FragmentTabs
import app.util.OnboardingRouter
import app.util.ToastUtils
import app.core.databinding.ActivitySubLoginBinding
import app.inject.login.OtpEvent
import app.inject.login.session.TrueCallerLoginViewModel
import app.error.MessageException
import com.ixlevio.R
import com.ixlevio.common.widget.LocoToolbar
import com.ixlevio.user.login.model.SignInOtpResponse
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.truecaller.android.sdk.TruecallerSDK
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class SubLoginActivity : BaseAppCompatActivity() {

    /**
     * Shared by the Truecaller event handler and the three observers set up in onCreate.
     */
    private val viewModel by viewModels<TrueCallerLoginViewModel>()
    private lateinit var viewBinding: ActivitySubLoginBinding
    /**
     * Assigned in setToolbarTitle and read right after in setupToolbar; it is looked up again on
     * every tab switch.
     */
    private lateinit var toolbar: LocoToolbar

    @Inject
    lateinit var activityNavigator: dagger.Lazy<ActivityNavigator>

    companion object {
        // Remote flag deciding whether Truecaller login is offered at startup
        fun isTruecallerStartupEnabled(): Boolean {
            // Read from Firebase Remote Config on each call; NumberLoginFragment uses it to decide
            // whether to mark Truecaller login as already shown.
            return Firebase.remoteConfig.getBoolean("show_truecaller_login_startup")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unregistered in onDestroy, so events reach this activity for its whole created lifetime,
        // including while it is stopped.
        registerEventBus()
        setStatusBarBrandColor()

        viewBinding = ActivitySubLoginBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Runs before injection, which works because showLoginFragment uses no injected field.
        showInitialFragment()

        // Must come before any contentReady value can be handled, since that observer calls
        // activityNavigator.
        ComponentFactory.getInstance().getAppComponent().inject(this)

        observeToastMessages()
        observeLoginState()
        observeLoader()

        initViews()
    }

    fun initViews() {
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        TruecallerSDK.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChanged(event: MessageException) {
        when (event.getMessage()) {
            "language_changed_from_dialog",
            "language_changed_from_palette" -> {
                restartActivity()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrueCallerLoginEvent(event: OtpEvent) {
        when (event?.getMessage()) {
            "TRUECALLER_LOGIN_SUCCESS" -> {
                // The as? cast yields null for a missing or differently typed payload, and that
                // case shows a generic error instead of throwing.
                val response = event?.`object` as? SignInOtpResponse
                if (response != null) {
                    viewModel.onOtpVerified(response)
                } else {
                    ToastUtils.showShortToast(getString(R.string.some_err_occ))
                }
            }
            "TRUECALLER_LOGIN_FAILURE" -> {
                val errorMessage = (event?.`object` as? Throwable)?.message
                // A failure without a Throwable message shows nothing and leaves the loader as it
                // is.
                errorMessage?.let {
                    ToastUtils.showShortToast(errorMessage)
                    showLoader(false)
                }
            }
            else -> {}
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reads the same extra as onCreate, so a new intent without it keeps the current tab.
        showLoginFragment(intent.getStringExtra("sub_login_fragments"))
    }

    fun showLoginFragment(stringExtra: String?) {
        // With no extra, no tab is shown and the toolbar is not set up.
        val tabName = stringExtra ?: return
        // A new FragmentTabs is built on every call with the same tag; both tabs are registered,
        // and findTab picks the one named by tabName.
        val fragmentTabs = FragmentTabs(supportFragmentManager, "sub_login_fragments")
        fragmentTabs.addTab(
            "username_login",
            R.string.enter_creds,
            AccountLoginUsernameLoginFragmentFactory
        )
        fragmentTabs.addTab(
            "number_login",
            R.string.enter_creds,
            AccountLoginNumberLoginFragmentFactory
        )
        val activeFragmentTab = fragmentTabs.findTab(tabName)
        // getString treats the tab's containerId as a string resource for the title.
        val title = getString(activeFragmentTab.containerId)
        setupToolbar(title, true)
        // The tab is shown in frame_container only after the toolbar has been set up.
        activeFragmentTab.showTab(R.id.frame_container, false)
        findViewById<View>(R.id.tool).prepareView()
    }

    private fun observeLoader() {
        viewModel.showLoaderLiveData
            .observe(this, { showLoader(it) })
    }

    private fun observeLoginState() {
        viewModel.contentReady.observe(
            this,
            {
                if (it) {
                    // The onboarding redirect comes first; home opens and this activity finishes
                    // only when the router reports that it did not redirect.
                    if (!OnboardingRouter.handleOnboardingRedirect(this)) {
                        activityNavigator.get().openHome(this)
                        finish()
                    }
                }
            }
        )
    }

    private fun observeToastMessages() {
        viewModel.errorLiveData.observe(this, ToastMessageObserver)
    }

    /**
     * A single stateless object, so every error text, null included, goes straight to the toast.
     */
    private object ToastMessageObserver : Observer<String?> {
        override fun onChanged(errorText: String?) {
            ToastUtils.showShortToast(errorText)
        }
    }

    /**
     * Each get() call builds a new fragment instance for FragmentTabs.
     */
    private object AccountLoginNumberLoginFragmentFactory : FragmentTabs.FragmentFactory {
        override fun get(): Fragment {
            return NumberLoginFragment.createInstance()
        }
    }

    private object AccountLoginUsernameLoginFragmentFactory : FragmentTabs.FragmentFactory {
        override fun get(): Fragment {
            return LoginFragment.newInstance()
        }
    }

    @Suppress("DEPRECATION") private fun restartActivity() {
        // Relaunching with the same intent keeps the sub_login_fragments extra, so the same tab is
        // shown again; the zero transitions hide the swap.
        val intent = intent
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    protected fun showLoader(show: Boolean) {
        viewBinding.viewLoader.llLoader.setVisible(show)
    }

    private fun showInitialFragment() {
        showLoginFragment(intent.getStringExtra("sub_login_fragments"))
    }

    @Suppress(
        "DEPRECATION"
    ) override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is forwarded to the Truecaller SDK; other results go only to the
        // superclass.
        if (requestCode == 100) {
            TruecallerSDK.getInstance().onActivityResultObtained(
                this,
                requestCode,
                resultCode,
                data
            )
        }
    }

    private fun setupToolbar(title: String, displayHomeAsBack: Boolean) {
        setToolbarTitle(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(displayHomeAsBack)
        // The toolbar's navigation icon goes through onBackPressed, the same path as system back.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun setToolbarTitle(title: String) {
        // The id comes from another package's R class, and the view found there must be a
        // LocoToolbar or the cast throws.
        toolbar = findViewById<View>(com.quicktrack24.R.id.toolbar) as LocoToolbar
        toolbar.title = title
        setSupportActionBar(toolbar)
    }
}
