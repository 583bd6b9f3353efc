/*
 * Base activity that runs dependency injection when constructed, registers itself with the
 * application as the current activity while resumed, and sends the user through the navigator
 * while the app is not yet initialised. The component injector is called in the init block, before
 * any lifecycle callback. handleDeepLink runs in both onCreate and onResume. Subclasses call
 * setContentAndBind to inflate and bind their layout, and setupToolbar to wire the toolbar title
 * and back button.
 */
package app.ui.base

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import butterknife.ButterKnife
import butterknife.Unbinder
import app.core.manager.AppInitialiser
import app.di3.ComponentFactory
import app.network.NetworkUtils
import app.prefs.PrefsManager
import app.provider.ActivityNavigator
import app.theme.ThemeColors
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.widget.LocoToolbar
import com.ixlevio.notification.LocoNotificationManager
import com.quicktrack24.R

abstract class BaseActivity : BaseAppCompatActivity() {

    init {
        // Runs while the object is constructed, so it comes before onCreate and every other
        // callback.
        ComponentFactory.getInstance().appComponent().inject(this)
    }

    lateinit var activityNavigator: ActivityNavigator

    /**
     * Set by bindButterKnife and released in onDestroy.
     */
    var unbinder: Unbinder? = null
    var handler: Handler? = null
    /**
     * If a subclass sets both handler and pendingRunnable, onDestroy removes the runnable from the
     * handler.
     */
    var pendingRunnable: Runnable? = null

    lateinit var locoApplication: LocoApplication

    protected open fun initViews() {}

    open fun onViewBound(view: View) {}

    override fun onResume() {
        super.onResume()
        handleDeepLink()
        locoApplication.setCurrentActivity(this)
        NetworkUtils.showSlowConnectionSnackbar(findViewById(android.R.id.content))
    }

    /**
     * Clears the reference only if it still points to this activity, so a newer activity that
     * registered itself in onResume is not unset by this one's later onDestroy.
     */
    private fun clearActivityReference() {
        if (this == locoApplication.getCurrentActivity()) {
            locoApplication.setCurrentActivity(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so it is ready for onResume, onPause and onDestroy.
        locoApplication = applicationContext as LocoApplication
        super.onCreate(savedInstanceState)
        ThemeColors.setStatusBarBrandColor(this)
        handleDeepLink()
    }

    override fun onPause() {
        clearActivityReference()
        super.onPause()
    }

    override fun onDestroy() {
        clearActivityReference()
        super.onDestroy()
        unbinder?.unbind()
        pendingRunnable?.let {
            handler?.removeCallbacks(it)
        }
    }

    /**
     * Subclass overrides must call super. It does nothing once the app is initialised; otherwise
     * it saves the intent's data URI as the pending deep link, passes the intent to the navigator
     * and finishes this activity.
     */
    @CallSuper
    open fun handleDeepLink() {
        // Until the app is initialised, keep any deep link and let the navigator take over
        if (!isAppInitialised()) {
            intent.data?.let {
                PrefsManager.getDefault().putString(LocoNotificationManager.KEY_PENDING_DEEPLINK, it.toString())
            }
            activityNavigator.goTo(this, intent)
            finish()
        }
    }

    protected fun isAppInitialised(): Boolean {
        return AppInitialiser.getInstance().isInitialised
    }

    /**
     * initViews runs after setContentView and before binding; onViewBound gets the same root view
     * after ButterKnife has bound it.
     */
    protected fun setContentAndBind(
        @LayoutRes layoutResId: Int,
        @IdRes rootView: Int
    ) {
        setContentView(layoutResId)
        initViews()
        bindButterKnife(findViewById(rootView))
        onViewBound(findViewById(rootView))
    }

    protected fun bindButterKnife(roolView: View) {
        unbinder = ButterKnife.bind(this, roolView)
    }

    open fun setToolbarTitle(title: String) {
        getToolbar()?.title = title
        setSupportActionBar(getToolbar())
    }

    /**
     * setToolbarTitle has just installed the toolbar as the action bar, so supportActionBar refers
     * to it here.
     */
    open fun setupToolbar(title: String, canGoBack: Boolean) {
        setToolbarTitle(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(canGoBack)
        getToolbar()?.setNavigationOnClickListener { navigateBackOrHome() }
    }

    /**
     * When this activity is the task root, goToHome is called first; onBackPressed runs in both
     * cases.
     */
    open fun navigateBackOrHome() {
        if (isTaskRoot) {
            activityNavigator.goToHome(this)
        }
        onBackPressed()
    }

    /**
     * Returns null when the layout has no R.id.toolbar, so the toolbar calls above are skipped.
     */
    protected fun getToolbar() = findViewById<LocoToolbar?>(R.id.toolbar)
}
