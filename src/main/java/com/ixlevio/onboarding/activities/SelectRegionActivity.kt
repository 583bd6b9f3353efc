/*
 * Shows the regions a user can pick during onboarding in a two-column grid and saves the chosen
 * one on the server. onCreate injects dependencies, hides the loader and calls loadRegions.
 * loadRegions uses the regions held by UserSession or requests them from UserRepository, and
 * either way hands them to setRegionsData to build the adapter. Tapping a region shows the loader
 * and sends setRegion. On success it stores a preference flag and moves on to the onboarding
 * redirect or home; otherwise it shows an error toast.
 */
package com.ixlevio.onboarding.activities

import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Outcome
import app.callback.ResponseConsumer
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.prefs.PrefsManager
import app.util.OnboardingRouter
import app.util.ToastUtils
import app.util.UserSession
import app.theme.ThemeColors
import app.theme.ViewUtils
import app.ui.adapters.RegionListAdapter
import app.login.tracking.UserRepository
import com.ixlevio.R
import com.ixlevio.notification.LocoNotificationManager
import com.ixlevio.user.data.model.RegionsModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectRegionActivity : AppCompatActivity() {
    @Inject
    lateinit var activityNavigator: ActivityNavigator
    @Inject
    lateinit var userHttpApiService: dagger.Lazy<UserRepository>
    fun styleStatusBar(color: Int) {
        // setStatusBarColor exists from API 21 on; ThemeColors.setStatusBarBrandColor after this
        // block still runs on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(color)
        }
        ThemeColors.setStatusBarBrandColor(this)
    }


    fun loadRegions() {
        var rvRegions: RecyclerView
        rvRegions = findViewById<RecyclerView>(R.id.recycler_view)
        // Two columns, so six regions fill three rows.
        rvRegions.setLayoutManager(GridLayoutManager(this, 2))
        val regions = UserSession.getRegions()
        // With no cached regions the list is fetched; a cached list is shown as it is.
        if (regions == null || regions.isEmpty()) {
            // If the outcome or its value is null, no adapter is set and the grid stays empty.
            userHttpApiService.get().getRegions(ResponseConsumer<Outcome<List<RegionsModel>>> { listOutcome -> listOutcome?.value?.let { setRegionsData(it) } })
        } else {
            setRegionsData(regions)
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_region)
        styleStatusBar(ContextCompat.getColor(LocoNotificationManager.context, R.color.grey_status_bar))
        val componentFactory = ComponentFactory.getInstance()
        // Injection must come before loadRegions, which reads the lateinit userHttpApiService when
        // no regions are cached; in the other order that read would throw
        // UninitializedPropertyAccessException.
        componentFactory.getComponent().inject(this)
        val llLoader = findViewById<LinearLayout>(R.id.ll_loader)
        ViewUtils.hide(llLoader)
        loadRegions()
    }


    private fun setRegionsData(regionList: List<RegionsModel>?) {
        val rvRegions = findViewById<RecyclerView>(R.id.recycler_view)
        // A null list becomes an empty adapter rather than failing.
        rvRegions.setAdapter(RegionListAdapter(regionList ?: emptyList(), object : ResponseConsumer<RegionsModel> {
            override fun onResponse(region: RegionsModel) {
                val llLoader = findViewById<LinearLayout>(R.id.ll_loader)
                ViewUtils.show(llLoader)
                userHttpApiService.get().setRegion(region, object : ResponseConsumer<Boolean> {
                    override fun onResponse(success: Boolean) {
                        // Result handling runs on the main thread
                        CoroutineScope(Dispatchers.Main).launch {
                            if (success) {
                                // The flag is written only after the server reports success for
                                // the chosen region.
                                PrefsManager.getDefault().putBoolean("IS_REGION_SHOWN", true)
                                // handleOnboardingRedirect returning false means it did not
                                // navigate, and only then is home opened.
                                if (!OnboardingRouter.handleOnboardingRedirect(this@SelectRegionActivity)) {
                                    activityNavigator.navigateToHome(this@SelectRegionActivity)
                                }
                            } else {
                                ToastUtils.showToastResource(R.string.something_went_wrong)
                            }
                            // The loader is hidden after both success and failure.
                            val llLoader = findViewById<LinearLayout>(R.id.ll_loader)
                            ViewUtils.hide(llLoader)
                        }
                    }
                })
            }
        }))
    }
}
