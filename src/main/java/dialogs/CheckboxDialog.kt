/*
 * Shows a non-fullscreen dialog with a heading, a checkbox and two buttons, all texts coming from
 * the constructor. The negative button sends false to acceptRejectListener. The positive button
 * sends true to isCheckBoxSelected if the box is checked, or to acceptRejectListener otherwise.
 * Each button then dismisses the dialog. Views are looked up on getCurrentDialog and wired in
 * onCreateView before the base class's onCreateView runs.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import app.analytics.AnalyticsConstants
import app.dialog.AbstractDialogFragment
import app.vehicle.analytics.VehicleDetailEventLogger
import com.ixlevio.R
import com.ixlevio.common.widget.LocoBrandColorTextView
import com.ixlevio.common.widget.LocoCheckbox

class CheckboxDialog(
    private val title: String,
    private val checkBoxMessage: String,
    private val positiveMessage: String,
    private val negativeMessage: String,
    private val acceptRejectListener: (Boolean) -> Unit,
    private val isCheckBoxSelected: (Boolean) -> Unit
) : AbstractDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        setupViews()
        return super.onCreateView(
            inflater, container, savedInstanceState
        )
    }
    /**
     * One shared listener that logs the same analytics screen event on every toggle, checked or
     * unchecked, ignoring the new state.
     */
    object CheckboxChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            VehicleDetailEventLogger.trackScreenEvent(AnalyticsConstants.EntityTypes.trespass_toggle())
        }
    }

    private fun setupViews() {
        // Nothing is wired when there is no current dialog; views are found on the dialog itself.
        getCurrentDialog()?.apply {
            val checkbox = findViewById<LocoCheckbox>(R.id.dialog_checkbox)
            val positiveButton = findViewById<LocoBrandColorTextView>(R.id.dialog_positive_tv)
            val negativeButton = findViewById<LocoBrandColorTextView>(R.id.dialog_negative_tv)
            // Only analytics is attached here; the checked state is read later, when the positive
            // button is tapped.
            checkbox.setOnCheckedChangeListener(CheckboxChangeListener)

            findViewById<TextView>(R.id.dialog_heading).apply { text = title }
            checkbox.apply { text = checkBoxMessage }
            positiveButton.apply { text = positiveMessage }
            negativeButton.apply { text = negativeMessage }

            // A checked box routes the acceptance to the checkbox listener instead
            positiveButton.setOnClickListener {
                // Exactly one of the two callbacks fires per positive tap, never both.
                if (checkbox.isChecked) {
                    isCheckBoxSelected.invoke(true)
                } else {
                    acceptRejectListener.invoke(true)
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                dismiss()
            }
            negativeButton.setOnClickListener {
                acceptRejectListener.invoke(false)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isFullScreen(): Boolean = false

    override fun getLayoutId(): Int = R.layout.dialog_with_checkbox

    override fun isDialogCancelable(): Boolean = false
}
