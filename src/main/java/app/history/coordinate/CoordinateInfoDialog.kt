/*
 * Shows a modal card for one point of a history route: its address, timestamp, speed and time
 * travelled since a start time. onCreateDialog inflates the layout, shows a spinner and wires the
 * close button. Later, setCoordinateInfo stores the lookup result, the point and the start time,
 * fills the text views through populateViews and hides the spinner; onAddressFailed only hides the
 * spinner. The views exist only after onCreateDialog, so data set before then is stored but never
 * drawn.
 */
package app.history.coordinate

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.dateformat.DateFormats
import app.dialog.BaseDialogFragment
import app.theme.ViewUtils
import app.util.DateUtils
import com.ixlevio.R
import com.ixlevio.common.widget.LocoProgressBar
import com.ixlevio.vehicle1.history.GetCoordinateAddress
import java.util.Date

/**
 * markerHandler is captured only by closeClickListener, which calls select() after dismissing.
 */
internal class CoordinateInfoDialog(markerHandler: MarkerHandler) :
    BaseDialogFragment() {

    /**
     * These are filled by setCoordinateInfo and read only by populateViews; each stays null until
     * that call.
     */
    private var coordinateAddress: GetCoordinateAddress? = null
    private var currentLocation: PolyLineData? = null
    private var startTime: Long? = null
    private var progressBar: ProgressBar? = null

    /**
     * onCreateDialog needs an attached activity, because otherwise this stays null and
     * setContentView's !! fails.
     */
    private var dialogView: View? = null
    override fun getScreenName(): String? {
        return null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity?.layoutInflater
        // A throwaway LinearLayout parent lets layout params resolve, while attach=false keeps the
        // view free for setContentView.
        dialogView = activity?.let {
            inflater?.inflate(
                R.layout.dialog_coordinate_info,
                LinearLayout(it),
                false
            )
        }
        val dialog = Dialog(requireContext())
        progressBar = dialogView?.findViewById<LocoProgressBar>(R.id.coordinate_progressbar)
        // The spinner runs from creation until setCoordinateInfo or onAddressFailed hides it.
        progressBar?.let {
            ViewUtils.show(
                it
            )
        }
        with(dialog) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Outside taps are ignored; the close button both dismisses and calls
            // markerHandler.select().
            setCanceledOnTouchOutside(false)
            setContentView(dialogView!!)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        bindCloseButton(dialogView)
        return dialog
    }

    /**
     * Called last in populateViews, so labels and values become visible together, even any left
     * unfilled.
     */
    private fun showInfoFields(view: View?) {
        view?.findViewById<TextView>(R.id.tv_coordinate_dailog_heading)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_cordinate_dailog_location)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_cordinate_dailog_location_add)?.visibility =
            View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_cordinate_dailog_location_time)?.visibility =
            View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_cordinate_dailog_location_speed)?.visibility =
            View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_cordinate_dailog_location_trv_time)?.visibility =
            View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_cordinate_dailog_location_trv_time_value)?.visibility =
            View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_cordinate_dailog_location_time_value)?.visibility =
            View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_cordinate_dailog_location_speed_value)?.visibility =
            View.VISIBLE
    }

    val closeClickListener = View.OnClickListener {
        dismissDialog()
        markerHandler.select()
    }

    private fun bindCloseButton(view: View?) {
        view?.findViewById<ImageView>(R.id.close_cordinate_dialog)
            ?.setOnClickListener(closeClickListener)
    }

    internal fun setCoordinateInfo(
        coordinateAddress: GetCoordinateAddress,
        currentLoc: PolyLineData,
        startTime: Long?
    ) {
        this.coordinateAddress = coordinateAddress
        this.currentLocation = currentLoc
        this.startTime = startTime
        populateViews(dialogView)
        progressBar?.visibility = View.GONE
    }

    /** The address lookup failed: the spinner stops and the fields keep what they hold. */
    internal fun onAddressFailed() {
        progressBar?.visibility = View.GONE
    }

    private fun populateViews(view: View?) {
        // Only the first address is shown, and only when the list is non-empty; otherwise the
        // field keeps its previous text.
        if (view != null && coordinateAddress?.addresses.isNullOrEmpty().not()) {

            view.findViewById<TextView>(R.id.tv_cordinate_dailog_location_add)?.text =
                coordinateAddress?.addresses!![0].address
        }
        // time is treated as seconds and scaled to milliseconds for formatting, so 90 becomes
        // 90000.
        val timestamp = currentLocation?.time?.let { it.toLong() * 1000 }
        timestamp?.run {
            // The date and short time are joined by a comma with no space.
            view?.findViewById<TextView>(R.id.tv_cordinate_dailog_location_time_value)?.text =
                String.format(
                    "%s,%s",
                    DateUtils.formatDayOrdinalMonthYear(this).toString(),
                    DateFormats.formatTimeShort().format(Date(this))
                )
        }

        currentLocation?.speed?.valueWithUnit?.let {
            view?.findViewById<TextView>(R.id.tv_cordinate_dailog_location_speed_value)?.text = it
        }
        val time = currentLocation?.time
        startTime?.run {
            // Elapsed time is time minus startTime in time's unit, so 5000 − 3800 gives 1200,
            // which is passed as a string; a non-null startTime requires the point to carry a
            // time.
            val totalTime = time!! - this
            view?.findViewById<TextView>(R.id.tv_cordinate_dailog_location_trv_time_value)?.text =
                DateUtils.formatDurationString(totalTime.toString(), false, true)
        }
        showInfoFields(view)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
