/*
 * Shows the signed-in user's profile. User data is loaded through UserDataViewModel when the view
 * is created and on each resume, then bound into the layout, after which click listeners are
 * attached that navigate through ActivityNavigator and log analytics. The @Subscribe handlers
 * react to OTP, user and deep-link events by reloading, logging out silently or showing dialogs.
 * The kycFormPending flag carries a KYC deep link across a reload, so the KYC action runs only
 * once fresh data has been bound. Time on screen is measured from onStart to onStop.
 */
package app.inject.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.analytics2.UserEventTracker
import app.theme.ViewUtils
import app.databinding2.FragmentUserProfileBinding
import app.deeplink.DeeplinkException
import app.di3.ComponentFactory
import app.inject.vehicle.share.LogoutChangePasswordDialog
import app.taltazo.inject.view.KycStatus
import app.inject.login.OtpEvent
import app.inject.profile.edit.UserDataViewModel
import app.login.tracking.UserEvent
import app.login.tracking.UserRepository
import app.menu.ViewVersionTracker
import app.provider.ActivityNavigator
import app.ui.base.BaseFragment
import app.util.ThemeHelper
import app.util.ToastUtils
import app.util.UserSession
import app.database.PrefsStore
import com.ixlevio.R
import com.ixlevio.user.data.model.UserDataResponse
import com.ixlevio.user.profile.SelectTimezoneActivity
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps only small UI state between callbacks: the last timezone list, the last known KYC status,
 * a pending KYC deep-link flag and the onStart timestamp.
 */
class ProfileFragment : BaseFragment() {

    private lateinit var binding: FragmentUserProfileBinding

    @Inject
    internal lateinit var userRepository: UserRepository
    @Inject
    lateinit var activityNavigator: ActivityNavigator
    @Inject
    internal lateinit var userUtil: UserSession

    /**
     * Set by the "kyc_form" deep link and cleared by the load observer right after it runs
     * showKycStatus once with the freshly loaded status.
     */
    private var kycFormPending = false

    @Inject
    internal lateinit var sharedPref: Lazy<PrefsStore>
    /**
     * Stays null until the timezone observer delivers a non-null list; a later null result keeps
     * the previously stored list.
     */
    private var timezones: List<String>? = null

    /**
     * Written in onStart and read by logScreenTime from onStop, so each measurement covers one
     * started period.
     */
    private var startTime: Long = 0

    /**
     * Starts at 0 and is overwritten only by showKycStatusText, so an unknown status from the
     * server leaves the previous value in place.
     */
    private var kycStatus: Int? = 0

    private val viewModel: UserDataViewModel by viewModels()

    init {
        // Injection runs in the constructor, so every @Inject field is set before any lifecycle
        // callback; onDestroyView clears the component again.
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with ViewUtils.unregister in onDestroy, so subscriptions cover the fragment's
        // whole life, not just the life of its view.
        ViewUtils.register(this@ProfileFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            app.databinding2.FragmentUserProfileBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.vTimezoneClickArea.setBackgroundColor(
            ThemeHelper.getTintedColor(R.color.dashboard_offer)
        )
        // The version number is a fixed literal formatted into the version_info resource.
        binding.version.text = String.format(
            getString(R.string.version_info), "2.1.120"
        )

        // LiveData observers registered here receive values only once the view lifecycle is
        // started, so the arrow hidden by updateRoleVisibility is later shown or hidden by the
        // timezone observer.
        loadUserData()
        observeTimezones()
        updateRoleVisibility()
    }

    override fun onResume() {
        super.onResume()
        // On first display this runs after onViewCreated has already loaded, so two loads start,
        // each showing the progress layout and adding an observer.
        loadUserData()
    }

    override fun setViewId(): Int {
        return 0
    }

    /**
     * Called after each successful load; setOnClickListener replaces the previous listener on each
     * view, so repeated calls do not stack handlers.
     */
    fun setupClickListeners() {
        binding.llTimezoneClickArea.setOnClickListener {
            // A null or empty list does nothing, a single zone does nothing, and two or more zones
            // open the picker with an ArrayList copy under "TIMEZONE_LIST".
            timezones?.takeIf { it.isNotEmpty() }?.let { list ->
                if (list.size >= 2) {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            SelectTimezoneActivity::class.java
                        ).apply {
                            putStringArrayListExtra("TIMEZONE_LIST", ArrayList(list))
                        }
                    )
                }
            }
        }
        binding.llLogout.setOnClickListener {
            showProgressLayout()
            UserEventTracker.trackNamedEvent(AnalyticsConstants.EntityTypes.logout(), "Profile")
            AnalyticsEvents.logEvent("Logout")
            // logoutSilently reports whether a logout was started; when it returns true the
            // progress layout stays visible.
            val logoutTriggered = userUtil.logoutSilently()
            if (!logoutTriggered) {
                hideProgressLayout()
            }
        }
        binding.selectLanguage.setOnClickListener {
            UserEventTracker.trackNamedEvent(
                AnalyticsConstants.EntityTypes.changeLanguage(), "Profile"
            )
            activityNavigator.openLanguage(context, "profile")
            // The first tap while the language icon is outdated saves version 1 and swaps in the
            // plain icon; bindUserData picks between the bullet and plain icons using the same
            // key.
            if (ViewVersionTracker.getInstance().isOutdated("PROFILE_LANGUAGE_ICON")) {
                ViewVersionTracker.getInstance()
                    .saveVersion("PROFILE_LANGUAGE_ICON", 1)
                binding.ivDropLanguage.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_language_blue
                    )
                )
            }
        }
        binding.selectIconLayout.setOnClickListener {
            UserEventTracker.trackNamedEvent(
                AnalyticsConstants.EntityTypes.changeVehicleIcon(), "Profile"
            )
            activityNavigator.openVehicleIcon(activity)
            AnalyticsEvents.logEvent("Change_vehicle_icon")
        }
        binding.ivChangePassword.setOnClickListener {
            UserEventTracker.trackNamedEvent(
                AnalyticsConstants.EntityTypes.changePassword(), "Profile"
            )
            activityNavigator.openChangePassword(
                activity,
                "change_password",
                Bundle().apply { putString("source", "profile") }
            )
            AnalyticsEvents.logEvent("Profile_change_password_item")
        }
        binding.rlEditPhoto.setOnClickListener {
            activityNavigator.openEditProfile(requireActivity())
        }

        binding.rlPhoneNumber.setOnClickListener {
            UserEventTracker.trackNamedEvent(AnalyticsConstants.EntityTypes.phoneNumber(), "Profile")
            AnalyticsEvents.logEvent("Home_Profile_Phone_Number")
            activityNavigator.openPhone(requireActivity(), "profile")
        }
    }

    fun observeTimezones() {
        // Non-null timezone data is stored, and the arrow is shown only when there are more than
        // one; null data or a null list only hides the arrow.
        viewModel.fetchTimezone().observe(viewLifecycleOwner, Observer { timezoneData ->
            val timezones = timezoneData?.timezones
            if (timezones != null) {
                this@ProfileFragment.timezones = timezones
                ViewUtils.showIf(binding.ivTimezoneArrow, timezones.size > 1)
            } else {
                ViewUtils.hide(binding.ivTimezoneArrow)
            }
        })
    }

    /**
     * Loads data from the ViewModel.
     */
    fun loadUserData() {
        // Called from onResume and from event handlers that may fire with no view; without a view,
        // neither binding nor viewLifecycleOwner can be used.
        if (view == null) return
        showProgressLayout()
        // When fetchUserData returns null, no observer is attached and the progress layout shown
        // above stays visible.
        viewModel.fetchUserData()?.observe(viewLifecycleOwner, Observer { result ->
            hideProgressLayout()
            val userData = result.value
            if (userData != null) {
                // The options menu is enabled only once user data has arrived, so the edit action
                // never appears before the profile is bound.
                setHasOptionsMenu(true)
                bindUserData(userData)
                setupClickListeners()
                // Runs after bindUserData, so the pending deep link acts on the status that was
                // just loaded rather than on a stale one.
                if (kycFormPending) {
                    showKycStatus(userData.kycStatus)
                    kycFormPending = false
                }
            } else {
                // A null result shows an error toast and leaves the screen through the hosting
                // activity's back handling.
                ToastUtils.showLongToast(requireContext().getString(R.string.some_err_occ))
                appCompatActivity?.onBackPressed()
            }
        })
    }

    /**
     * Shows the progress layout.
     */
    private fun showProgressLayout() {
        ViewUtils.show(binding.progressLayout)
    }

    /**
     * Hides the progress layout.
     */
    private fun hideProgressLayout() {
        ViewUtils.hide(binding.progressLayout)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verifyEvents(events: OtpEvent) {
        if (events.message == "otp_validation_success") {
            // remove all click listeners before reloading the data
            clearClickListeners()
            // The reload reattaches the listeners once data arrives; selectIconLayout and
            // updateKycLayout are not cleared and keep their listeners meanwhile.
            loadUserData()
        } else if (events.message == "logout_from_other_accounts") {
            lifecycleScope.launchWhenResumed {
                delay(50)
                // The dialog is created on the main thread after a 50 ms delay, and only while the
                // profile is resumed: a stopped profile shows it on its return, a destroyed one never.
                // The user id falls back to 0 when none is stored.
                LogoutChangePasswordDialog(
                    sharedPref.get()
                        .getInt("user_id", 0)
                ).show(childFragmentManager, "logout_change_password_dialog_tag")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteFcmId(event: UserEvent) {
        // "delete_fcm_id" is ignored, a failure forces a silent logout, and any other message is
        // ignored.
        when (event.message) {
            "delete_fcm_id" -> {
                // nothing to do
            }
            "DELETE_FCM_ID_FAILURE" -> {
                userUtil.logoutSilently()
            }
        }
    }

    // Clears the profile click listeners
    fun clearClickListeners() {
        binding.llLogout.setOnClickListener(null)
        binding.selectLanguage.setOnClickListener(null)
        binding.rlPhoneNumber.setOnClickListener(null)
        binding.ivChangePassword.setOnClickListener(null)
        binding.llTimezoneClickArea.setOnClickListener(null)
        binding.rlEditPhoto.setOnClickListener(null)
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        logScreenTime()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeepLinkReceivedEvent(deepLinkingEventBus: DeeplinkException) {
        if (deepLinkingEventBus.message == "kyc_form") {
            kycFormPending = true
            // The flag is set before the reload so that the load observer opens the KYC flow after
            // binding.
            loadUserData()
        }
    }

    /**
     * Log time spent on profile screen
     */
    fun logScreenTime() {
        val screen = AnalyticsConstants.EntityTypes.screenName()
        val event = AnalyticsTracker.getTrackingId()
        EventProperties().apply {
            // Elapsed time is now minus startTime; for example, a start at 10,000 ms and a stop at
            // 25,000 ms logs 15,000.
            putLong(AnalyticsConstants.EntityTypes.timeSpent(), System.currentTimeMillis() - startTime)
            EventTracker.trackEventWithUser(screen, event, this)
        }
        // The tracking id is read before being set to "Profile", so this event carries the
        // previous id and later events carry "Profile".
        AnalyticsTracker.setTrackingId("Profile")
    }


    /**
     * Gets called when the activity trigers menu item click such that
     * appropriate action to the click event can be performed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Saving version 1 for PROFILE_EDIT_ICON makes the next menu creation use the plain edit
        // icon; both branches return the superclass result.
        if (id == R.id.action_edit) {
            UserEventTracker.trackNamedEvent(AnalyticsConstants.EntityTypes.editProfile(), "Profile")
            EventBus.getDefault().post(UserEvent("open_edit_profile"))
            AnalyticsEvents.logEvent("Profile_Edit")
            ViewVersionTracker.getInstance()
                .saveVersion("PROFILE_EDIT_ICON", 1)
            return super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps repeated menu creation from duplicating items; the icon is set only
        // when isSafe holds and the edit item exists.
        menu.clear()
        inflater.inflate(R.menu.user_setting, menu)
        val m = menu.findItem(R.id.action_edit)
        if (isSafe && m != null) {
            m.setIcon(
                if (ViewVersionTracker.getInstance().isOutdated("PROFILE_EDIT_ICON"))
                    ThemeHelper.getDrawableRes(R.drawable.ic_edit_white_bullet)
                else
                    ThemeHelper.getDrawableRes(
                        R.drawable.ic_edit_white
                    )
            )
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Updates the UI with the given user data.
     */
    fun bindUserData(userDataResponse: UserDataResponse) {
        userDataResponse.let {
            // A null or empty alert email shows the add-contact-email prompt instead.
            binding.inputUsername.text = it.alertEmail?.takeIf { s -> s.isNotEmpty() }
                ?: getString(R.string.add_contact_email_id)
            binding.tvUserTimezone.text = it.timezone
            binding.inputName.text = it.name
            binding.loginId.text = it.loginId
            binding.companyName.text = it.entityName
            // The distance unit is written to preferences on each bind, so other screens read the
            // latest value from the server.
            sharedPref.get().putString("distance_unit", it.distanceUnit)


            binding.ivDropLanguage.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), if (ViewVersionTracker.getInstance()
                            .isOutdated("PROFILE_LANGUAGE_ICON")
                    ) R.drawable.ic_language_blue_d_bullet
                    else R.drawable.ic_language_blue
                )
            )

            val phoneNumber = it.phoneNumber
            // Without a phone number, a placeholder prompt is shown and the verification label is
            // hidden.
            if (phoneNumber != null) {
                ViewUtils.show(binding.verifyStatus)
                binding.inputPhone.text = phoneNumber.number
                if (phoneNumber.otpVerified) {
                    showPhoneVerifyStatus(R.string.verified, R.color.successtext_green)
                } else {
                    showPhoneVerifyStatus(R.string.unverified, R.color.errortext_red)
                }
            } else {
                binding.inputPhone.setText(R.string.plz_enter_your_num)
                ViewUtils.hide(binding.verifyStatus)
            }
            // Each of the four known statuses shows the KYC row with its own text and colour; any
            // other value, including null, hides the row and its label.
            when (it.kycStatus) {
                KycStatus.PENDING.statusValue ->
                    showKycStatusText(R.string.pending_kyc, R.color.stopped_color, it.kycStatus)
                KycStatus.VERIFIED.statusValue ->
                    showKycStatusText(R.string.verified_kyc, R.color.running_color, it.kycStatus)
                KycStatus.IN_REVIEW.statusValue ->
                    showKycStatusText(R.string.in_review_kyc, R.color.light_orange, it.kycStatus)
                KycStatus.REJECTED.statusValue ->
                    showKycStatusText(R.string.rejected_kyc, R.color.cherry_red, it.kycStatus)
                else -> {
                    ViewUtils.hide(binding.kycLine)
                    ViewUtils.hide(binding.updateKycLayout)
                    ViewUtils.hide(binding.verifyStatusKyc)
                }
            }
        }
    }

    fun showPhoneVerifyStatus(title: Int, status: Int) {
        binding.verifyStatus.setText(title)
        binding.verifyStatus.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                status
            )
        )
    }

    /**
     * The listener is replaced on each bind and reads the field at click time, so a tap always
     * acts on the latest bound status.
     */
    fun showKycStatusText(title: Int, status: Int, kycStatus: Int?): Unit {
        ViewUtils.show(binding.kycLine)
        ViewUtils.show(binding.updateKycLayout)
        ViewUtils.show(binding.verifyStatusKyc)
        this.kycStatus = kycStatus
        binding.verifyStatusKyc.setText(title)
        binding.verifyStatusKyc.setTextColor(ContextCompat.getColor(requireContext(), status))
        binding.updateKycLayout.setOnClickListener {
            showKycStatus(this@ProfileFragment.kycStatus)
        }
    }

    /**
     * Shows the dialog for in-review and verified KYC, opens the KYC form for pending and rejected.
     */
    private fun showKycStatus(kycStatus: Int?) {
        // In-review and verified open an information dialog, pending and rejected open the form,
        // and any other value does nothing.
        when (kycStatus) {
            KycStatus.IN_REVIEW.statusValue -> {
                showKycStatusDialog(
                    R.string.kyc_under_process, R.string.kyc_under_process_desc, R.color.light_orange,
                    R.drawable.ic_kyc_under_process
                )
            }
            KycStatus.VERIFIED.statusValue -> {
                showKycStatusDialog(
                    R.string.kyc_verified, R.string.kyc_verified_desc, R.color.running_color,
                    R.drawable.ic_kyc_verified
                )
            }
            KycStatus.PENDING.statusValue,
            KycStatus.REJECTED.statusValue -> {
                activityNavigator.openKycForm(requireActivity(), kycStatus!!)
            }
        }
    }

    fun showKycStatusDialog(
        title: Int,
        message: Int,
        statusColor: Int,
        statusIcon: Int
    ) {
        // Attached to the child fragment manager under a fixed tag, so it follows this fragment's
        // lifecycle.
        val dialog = KycStatusDialogFragment.newInstance(title, message, statusColor, statusIcon)
        dialog.show(childFragmentManager, "kyc_status_dialog_tag")
    }

    override fun bindButterKnife(view: View) {}

    override fun onFragmentViewInflated() {}

    override fun setupComponents() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the component on view destruction, even though the component was obtained once in
        // the constructor.
        ComponentFactory.getInstance().clearComponent()
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregister(this)
    }

    fun updateRoleVisibility() {

        ViewUtils.hide(binding.ivTimezoneArrow)

        // The language row shows only for the India region, while the icon row is only ever shown
        // here and never hidden, so otherwise the layout's default visibility applies.
        ViewUtils.showIf(binding.selectLanguage, UserSession.isUserRegionIndia())
        if (UserSession.hasAllowedEntityType()) {
            ViewUtils.show(binding.selectIconLayout)
        }
    }

    companion object {

        /**
         * Takes no arguments; all state comes from injection and the view model.
         */
        fun create(): ProfileFragment {

            return ProfileFragment()
        }
    }

}
