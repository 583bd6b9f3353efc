/*
 * Shows a form prefilled from its arguments and, once all four fields pass checks, asks
 * taltazoHttpApiService to generate a certificate. Results arrive as TaltazoManagerNotifier
 * messages on the default EventBus, and are received only between onStart and onStop. A generate
 * success starts a download request, and a download-link success closes the activity.
 * requestInProgress and the progress bar cover only the generate call.
 */
package app.taltazo.certificate

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsEvents
import app.di3.ComponentFactory
import app.ui.base.BaseFragment
import app.util.ToastUtils
import app.util.Validators
import com.ixlevio.R
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.taltazo.model.FastCertificateUserDetails
import com.ixlevio.taltazo.model.TaltazoGenerateCerti
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import kotlinx.android.synthetic.main.fragment_installation_certificate.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InstallationCertificateFragment : BaseFragment() {

    /**
     * Filled by the component injection in setupComponents, and used for both the generate and the
     * download requests.
     */
    lateinit var taltazoHttpApiService: TaltazoHttpApiService
    /**
     * Blocks duplicate generate requests from repeated taps. Set only after a request is sent and
     * cleared by either generate response, or by the screen stopping.
     */
    private var requestInProgress = false

    /**
     * Read from the "taltazo_id" argument in onFragmentViewInflated; generate and download both
     * skip their request when it is null or empty.
     */
    var taltazoId: String? = null

    companion object Factory {
        /**
         * The key strings written here must match the ones onFragmentViewInflated reads back.
         */
        fun newInstance(
            fastCertificateUserDetails: FastCertificateUserDetails,
            taltazoId: String
        ): InstallationCertificateFragment {
            val installationCertificateFragment = InstallationCertificateFragment()
            val args = Bundle()
            args.putString("taltazo_id", taltazoId)
            args.putParcelable(
                "TALTAZO_USER_DETAILS",
                fastCertificateUserDetails
            )
            installationCertificateFragment.arguments = args
            return installationCertificateFragment
        }
    }

    private fun generateCertificate() {
        // A tap while a request is pending does nothing, and logs no analytics event.
        if (!requestInProgress) {
            AnalyticsEvents.logEvent("Get_taltazo_certificate_generate")
            val userName = tvUserName.text.toString()
            val userAddress = tvAddress.text.toString()
            val userMake = tvVehicleMakeModel.text.toString()
            val userChassis = tvChassisNumber.text.toString()
            // Checks run in order and only the first failure is shown; for example, a blank name
            // and a blank chassis show only the name message.
            when {
                userName.isBlank() ->
                    ToastUtils.showToastResource(R.string.username_cannot_be_empty)
                userAddress.isBlank() ->
                    ToastUtils.showToastResource(R.string.address_cannot_be_empty)
                userMake.isBlank() ->
                    ToastUtils.showToastResource(R.string.vehicle_make_cannot_be_empty)
                userChassis.isBlank() ->
                    ToastUtils.showToastResource(R.string.chassis_cannot_be_empty)
                !Validators.isAlphanumeric(userChassis) ->
                    ToastUtils.showToastResource(R.string.chassis_should_alphanumeric)
                else -> {
                    // With no taltazoId, a valid form sends nothing and shows no progress or
                    // message.
                    if (!taltazoId.isNullOrEmpty()) {
                        // The return value is ignored, because this screen learns the outcome from
                        // the generate messages handled in onGetCertificateResponse.
                        taltazoHttpApiService.getTaltazoCertiGenerate(
                            taltazoId!!, TaltazoGenerateCerti(
                                userName,
                                userAddress,
                                userMake,
                                userChassis
                            )
                        )
                        progress_bar.visibility = View.VISIBLE
                        // Set only when a request went out, so an invalid form or a missing
                        // taltazoId leaves later taps free.
                        requestInProgress = true
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so progress_bar and requestInProgress can be touched here
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetCertificateResponse(event: TaltazoManagerNotifier) {
        when (event.message) {
            "TALTAZO_CERTI_GENERATE_FAILURE" -> {
                ToastUtils.showShortToast(event.`object`.toString())
                requestInProgress = false
                progress_bar.visibility = View.GONE
            }
            "TALTAZO_CERTI_GENERATE_SUCCESS" -> {
                // The generate flag is cleared right away, so a new generate tap is accepted while
                // the download request is still pending.
                if (!taltazoId.isNullOrEmpty()) {
                    taltazoHttpApiService.getTaltazoCertiDownload(taltazoId!!)
                }
                requestInProgress = false
                progress_bar.visibility = View.GONE
            }
            "TALTAZO_CERTI_DOWNLOAD_URL_SUCCESS" -> {
                // The screen closes once the download link is ready; the download goes on
                // from there. Other messages are ignored.
                activity?.finish()
            }
        }
    }

    override fun onFragmentViewInflated() {
        var userDetails: FastCertificateUserDetails? = null
        // Without arguments the fields stay empty and taltazoId stays null.
        arguments?.let {
            userDetails = it.getParcelable("TALTAZO_USER_DETAILS")
            taltazoId = it.getString("taltazo_id")
        }
        // setText with null shows an empty field, so missing details leave the form blank for the
        // user to fill in.
        tvUserName.setText(userDetails?.name)
        tvAddress.setText(userDetails?.address)
        tvVehicleMakeModel.setText(userDetails?.vehicleMake)
        tvChassisNumber.setText(userDetails?.chassisNumber)

        buttonGetTaltazoCertificate.setOnClickListener {
            generateCertificate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Injects this fragment from the shared component, which fills taltazoHttpApiService.
     */
    override fun setupComponents() {
        val componentFactory = ComponentFactory.getInstance()
        componentFactory.component.inject(this)
    }

    override fun setViewId(): Int {
        return R.layout.fragment_installation_certificate
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun bindButterKnife(view: View) {
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits event delivery to the time the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // A response posted while stopped is not delivered, so the request is no longer tracked.
        requestInProgress = false
        progress_bar.visibility = View.GONE
    }
}
