/*
 * Runs the start-up sequence shown at launch. After setup in onCreate, it either opens the app
 * update screen at once or first fetches the brand profile, then waits for the update screen's
 * result. That result decides the route: logged-out users get a remote config fetch and then the
 * login screen, while logged-in users pass an onboarding check and app initialisation before the
 * target screen opens. Methods marked @Subscribe bring the asynchronous replies back on the main
 * thread (brand profile, initialisation, connectivity). The brandProfileFetches counter carries
 * state between those replies.
 */
package com.ixlevio.splash

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker.AnalyticsService
import app.analytics.AnalyticsTracker
import app.callback.VoidAction
import app.core.manager.AppInitialiser
import app.databinding.ActivitySplashBinding
import app.di3.ComponentFactory
import app.error2.AppError
import app.initializer.BrandProfileEvent
import app.initializer.api.AppInitializerApiService
import app.prefs.PrefsManager
import app.provider.ActivityNavigator
import app.task.BackgroundTask
import app.theme.ViewUtils
import app.analytics.EventTracker
import app.ui.base.ToolbarActivity
import app.util.DeviceUtils
import app.util.OnboardingRouter
import app.util.UserSession
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.ixlevio.R
import com.ixlevio.common.activity.AppUpdateActivity
import com.ixlevio.user.login.SubLoginActivity
import com.userexperior.UserExperior
import com.userexperior.interfaces.recording.UserExperiorListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashActivity : ToolbarActivity() {

    private val splashImage: ImageView by lazy {
        splashViewBinding.splashImage
    }
    private val internetBar: LinearLayout by lazy {
        splashViewBinding.internetBarParent.internetBar
    }

    @Inject
    lateinit var appInitializerApiService: AppInitializerApiService
    lateinit var remoteConfig: FirebaseRemoteConfig
    private val appUpdateRequestCode = 1
    /**
     * Because the check uses a post-increment, error events find the counter at 0, 1 and 2 and
     * refetch, and the fourth error (counter 3) gives up and opens the update screen.
     */
    private val brandProfileRetries = 3
    /**
     * Counts brand profile error events and is never reset, so the retry budget covers the whole
     * life of this activity.
     */
    private var brandProfileFetches = 0

    @Inject
    lateinit var activityNavigator: dagger.Lazy<ActivityNavigator>
    @Inject
    lateinit var eventTracker: dagger.Lazy<EventTracker>

    private val noLocationPermissionMessage = "No Location Permission Granted"
    var fusedLocationClient: FusedLocationProviderClient? = null

    @Inject
    lateinit var userUtil: UserSession
    private lateinit var splashViewBinding: ActivitySplashBinding

    override fun shouldShowHomeUp(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fetchLastKnownLocation reads this through a null-checked call, so it must be set before
        // that method runs.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        ViewUtils.register(this)
        // Injection must come before startInitialisation, which reads appInitializerApiService,
        // and before the later routing reads userUtil and activityNavigator.
        ComponentFactory.getInstance().getAppComponent().inject(this)
        splashViewBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(splashViewBinding.root)
        setupUserExperior()
        loadSplashAnimation()
        noOpHook()
        fetchLastKnownLocation()
        // Clears the user cache on an IO thread, in parallel with the rest of start-up.
        val ioCoroutineScope = CoroutineScope(Dispatchers.IO)
        ioCoroutineScope.launch {
            UserSession.clearUserCache(null)
        }
        startInitialisation()
    }

    private fun startInitialisation() {
        // When the feature check fails, the brand profile fetch is skipped and the update screen
        // opens directly.
        if (!DeviceUtils.isFeatureEnabled()) {
            openAppUpdate()
            return
        }
        // The reply comes back later as a BrandProfileEvent handled in onBrandProfileFetched.
        appInitializerApiService.fetchBrandProfile()
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInitialisableEvent(event: AppError) {
        // Only these three messages act, and other AppError messages are ignored. The success
        // message is the one initialiseApp waits for after it starts a background soft init.
        when (event.message) {
            "app_initialiser_initialised_success" -> {
                navigateToNextScreen()
                AnalyticsTracker.trackEvent(
                    AnalyticsConstants.EntityTypes.getEventName(),
                    null,
                    AnalyticsService.FIREBASE
                )
            }

            "internet_available" -> ViewUtils.hide(internetBar)
            "internet_unavailable" -> ViewUtils.show(internetBar)
        }
    }

    override fun onStart() {
        super.onStart()
        System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Runs on each stop, so the splash screen is tracked again whenever another activity, such
        // as the update screen, covers it.
        trackSplashScreen()
    }

    private fun initialiseApp() {
        val appInitialiser = AppInitialiser.getInstance()
        // If the shared AppInitialiser already reports itself initialised, navigation happens at
        // once. Otherwise soft init runs in a BackgroundTask, and navigation waits for the success
        // message in onInitialisableEvent.
        if (appInitialiser.isInitialised) {
            navigateToNextScreen()
        } else {
            AnalyticsTracker.logEvent(
                AnalyticsConstants.EntityTypes.getEventName(),
                AnalyticsService.FIREBASE
            )
            BackgroundTask(AppInitialiserCallback, false)
        }
    }

    /**
     * Declared as an object, so it holds no reference to the activity.
     */
    object AppInitialiserCallback : VoidAction {
        override fun execute() {
            AppInitialiser.getInstance().softInit()
        }
    }

    private fun navigateToNextScreen() {
        ViewUtils.unregister(this)
        // getBundleExtra returns null when the launching intent has no targeted_intent_bundle
        // extra, and openTargetScreen then receives null.
        activityNavigator.get().openTargetScreen(this, intent.getBundleExtra("targeted_intent_bundle"))
        // The flag is cleared only on this path to a target screen, not on the login path.
        PrefsManager.getNonDeleting().putBooleanBackup("is_new_user", false)
        finish()
    }

    private fun loadSplashAnimation() {
        com.bumptech.glide.Glide.with(this).load(R.raw.splash).into(splashImage)
    }

    private fun openAppUpdate() {
        val intent = Intent(this, AppUpdateActivity::class.java)
        // The result comes back in onActivityResult under appUpdateRequestCode.
        startActivityForResult(intent, appUpdateRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == appUpdateRequestCode) {
            // Result 2 reopens the update screen and 1 finishes. 0 (RESULT_CANCELED, as on Back)
            // or any other code, including RESULT_OK (-1), continues routing.
            when (resultCode) {
                0 -> routeAfterSplash()
                1 -> finish()
                2 -> openAppUpdate()
                else -> routeAfterSplash()
            }
        }
    }

    /**
     * The lint warning is suppressed because the fine location permission is checked just below,
     * before getLastLocation is called.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastKnownLocation() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                baseContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission, a fixed message is stored under the same key that a real
            // location would use.
            PrefsManager.getNonDeleting().putString(
                "last_known_location",
                noLocationPermissionMessage
            )
        } else {
            // The lookup is asynchronous and writes only on success. A location of 12.5, 77.25 is
            // saved as "12.5,77.25", and a null location (no cached fix) saves the no_loc_avl
            // string. A failed task writes nothing.
            fusedLocationClient?.getLastLocation()?.addOnSuccessListener(OnSuccessListener<Location> { location ->
                if (location != null) {
                    PrefsManager.getNonDeleting().putString(
                        "last_known_location",
                        "${location.latitude},${location.longitude}"
                    )
                } else {
                    PrefsManager.getNonDeleting().putString(
                        "last_known_location",
                        getString(R.string.no_loc_avl)
                    )
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBrandProfileFetched(event: BrandProfileEvent) {
        // An error event starts a new fetch, at most brandProfileRetries times; then the start goes
        // on without the brand profile. Messages other than these two are ignored.
        when (event.message) {
            "brand_profile_fetched" -> openAppUpdate()
            "brand_profile_fetch_error" -> if (brandProfileFetches++ < brandProfileRetries) appInitializerApiService.fetchBrandProfile() else openAppUpdate()
        }
    }

    private fun routeAfterSplash() {
        // Logged-out users reach the login screen after a config fetch, and logged-in users go
        // through onboarding and initialisation.
        if (!userUtil.isLoggedIn) {
            fetchRemoteConfig()
        } else {
            System.currentTimeMillis()
            checkLocationPermission()
        }
    }

    private fun fetchRemoteConfig() {
        setupRemoteConfig()
        // Binding the listener to this activity removes it if the activity stops first. The
        // listener runs whether the fetch succeeded or failed, so the login screen opens either
        // way.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this,
            OnCompleteListener<Boolean> {
                it.isSuccessful()
                UserSession.setTruecallerLoginShown(false)
                ActivityNavigator.openLoginScreen(this@SplashActivity)
                this@SplashActivity.finish()
            })
    }

    private fun trackSplashScreen() {
        AnalyticsTracker.trackScreen("Splash")
    }

    private fun checkLocationPermission() {
        // Initialisation runs only when handleOnboardingRedirect returns false.
        if (!OnboardingRouter.handleOnboardingRedirect(this)) {
            initialiseApp()
        }
    }

    private fun setupRemoteConfig() {
        // The lateinit field is set only here, so this must run before remoteConfig is read in
        // fetchRemoteConfig.
        remoteConfig = Firebase.remoteConfig
        // Settings with a fetch interval of 3600 seconds
        val settings: FirebaseRemoteConfigSettings = remoteConfigSettings {
            setMinimumFetchIntervalInSeconds(3600L)
        }
        remoteConfig.setConfigSettingsAsync(settings)
    }

    protected fun noOpHook() {
    }

    private fun setupUserExperior() {
        // The listener is an object, so registering it keeps no reference to this activity.
        UserExperior.setUserExperiorListener(UserExperiorStartedListener)
    }

    object UserExperiorStartedListener : UserExperiorListener {
        override fun onUserExperiorStarted() {
            val sessionUrl = UserExperior.getSessionUrl("FirebaseCrashlytics")
            // Attaches the recording session URL to Crashlytics reports as a custom key.
            FirebaseCrashlytics.getInstance().setCustomKey("UE_Session_URL", sessionUrl)
        }
    }
}
