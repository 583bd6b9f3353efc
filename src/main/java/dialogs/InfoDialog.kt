/*
 * Shows a non-fullscreen info dialog with a heading and body text from the constructor. A close
 * icon or a confirm button closes it. Views are found on the current dialog and wired in
 * onCreateView before the base class's onCreateView runs.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.dialog.AbstractDialogFragment
import com.ixlevio.R
import com.ixlevio.common.widget.LocoBrandColorTextView

class InfoDialog(
    private val title: String,
    private val description: String
) : AbstractDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        setupViews()
        return super.onCreateView(
            inflater, container, savedInstanceState
        )
    }

    private fun setupViews() {
        // Skipped entirely when getCurrentDialog returns null.
        getCurrentDialog()?.apply {
            findViewById<TextView>(R.id.dialog_heading_tv).apply { text = title }

            findViewById<TextView>(R.id.dialog_content_tv).apply { text = description }

            findViewById<ImageView>(R.id.close_info_dialog_iv).apply {
                // Both controls only dismiss, and no callback reports which one was used.
                setOnClickListener {
                    dismiss()
                }
            }

            findViewById<LocoBrandColorTextView>(R.id.dialog_got_it_tv).apply {
                setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isFullScreen(): Boolean = false

    override fun getLayoutId(): Int = R.layout.dialog_info

    override fun isDialogCancelable(): Boolean = false
}
