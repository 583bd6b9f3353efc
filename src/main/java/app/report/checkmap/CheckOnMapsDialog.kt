/*
 * Dialog that shows an address and a button that opens the given coordinates through the injected
 * ActivityNavigator. newInstance stores latitude, longitude and address in the arguments.
 * onCreateDialog inflates the view, wires the button, injects dependencies and then copies the
 * coordinates into fields. The click handler reads the fields only when tapped, so the button sees
 * them even though they are assigned after it is wired.
 */
package app.report.checkmap

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import app.di3.ComponentFactory
import app.dialog.BaseDialogFragment
import app.provider.ActivityNavigator
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_check_on_maps.*
import kotlinx.android.synthetic.main.dialog_check_on_maps.view.*

class CheckOnMapsDialog : BaseDialogFragment() {

    @Inject
    @JvmField
    var mapLauncher: ActivityNavigator? = null

    private var latitude: Double? = null
    private var longitude: Double? = null

    fun setAddress(view: View, address: String?) {
        view.detailed_address?.text = address
    }

    fun setupMapButton(dialogView: View) {
        dialogView.bt_check_map?.setOnClickListener {
            // Local copies of the mutable fields let the null check smart-cast them to Double.
            val latitude = latitude
            val longitude = longitude
            if (latitude != null && longitude != null) {
                val latLng = LatLng(latitude, longitude)
                launchMap(latLng)
                // dismissAllowingStateLoss avoids the exception that dismiss would throw if the
                // activity state has already been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    private fun launchMap(latLng: LatLng) {
        mapLauncher?.openLocationOnMap(latLng, requireActivity(), detailed_address?.text?.toString())
    }

    companion object {
        fun newInstance(latLng: LatLng, address: String?): CheckOnMapsDialog {
            val dialogFragment = CheckOnMapsDialog()
            val bundle = Bundle()
            bundle.putDouble("latitude", latLng.latitude)
            bundle.putDouble("longitude", latLng.longitude)
            bundle.putString("address", address)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The throwaway LinearLayout only supplies layout params, because attachToRoot is false.
        val dialogView = requireActivity().layoutInflater.inflate(R.layout.dialog_check_on_maps, LinearLayout(activity), false)
        setupMapButton(dialogView)
        isCancelable = true
        // Injection runs before the dialog is returned, so mapLauncher is set before any click can
        // happen.
        inject()
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)
        // Bundle.getDouble returns 0.0 for a missing key, so the fields are always non-null after
        // this point.
        latitude = requireArguments().getDouble("latitude")
        longitude = requireArguments().getDouble("longitude")
        setAddress(dialogView, requireArguments().getString("address"))
        return dialog
    }

    fun inject() {
        val component = ComponentFactory.getInstance()
        component.appComponent().inject(this)
    }

    override fun getScreenName(): String? {
        return null
    }

}
