package app.taltazo.certificate

import app.provider.ActivityNavigator
import com.ixlevio.R
import com.ixlevio.fuel.ServiceDialog

/**
 * A marketplace service offered on the dashboard without a web page of its own: the service's name
 * and picture, what happens next, and a call to the sales line.
 */
abstract class OfferServiceDialog(private val titleRes: Int, private val imageRes: Int) : ServiceDialog() {

    override fun setupViews() {
        setTitle(getString(titleRes))
        setSubTitle1(getString(R.string.offer_service_sub_title))
        setServiceImage(imageRes)
        setAction1(getString(R.string.offer_service_call)) {
            ActivityNavigator().openDialer(requireContext(), getString(R.string.offer_service_phone))
        }
    }

    override fun onCloseClicked() {}
}
