/*
 * Shows a dialog that cannot be dismissed by back press or outside touch, with a heading,
 * description, heading colour and icon taken from four resource ids that newInstance stores in the
 * fragment arguments. The binding is inflated in onCreate, filled from the arguments in
 * onCreateView, and returned by inflateContentView. Both buttons close it through cancel().
 */
package app.inject.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding2.DialogKycStatusBinding
import app.dialog.AbstractDialogFragment
import com.ixlevio.R

class KycStatusDialogFragment : AbstractDialogFragment() {

    lateinit var binding: DialogKycStatusBinding

    companion object {

        /**
         * heading and description must be string resource ids, color a colour resource id and icon
         * a drawable id, because bindViews resolves each of them as that kind of resource.
         */
        fun newInstance(heading: Int, description: Int, color: Int, icon: Int): KycStatusDialogFragment {
            val fragment = KycStatusDialogFragment()
            val arguments = Bundle()
            arguments.putInt("heading", heading)
            arguments.putInt("description", description)
            arguments.putInt("color", color)
            arguments.putInt("icon", icon)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * The binding is set before super.onCreate. bindViews and inflateContentView both read this
     * lateinit field and would throw if it were unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val activity = requireActivity()
        binding = DialogKycStatusBinding.inflate(activity.layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindViews()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getLayoutId() = R.layout.dialog_kyc_status

    override fun inflateContentView() = binding.root

    /**
     * Returning false only blocks user dismissal. The two buttons still close the dialog by
     * calling cancel() directly.
     */
    override fun isDialogCancelable() = false

    override fun isFullScreen() = false

    private fun bindViews() {
        binding.heading.setText(requireArguments().getInt("heading"))
        binding.description.setText(requireArguments().getInt("description"))
        binding.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), requireArguments().getInt("icon")))
        binding.heading.setTextColor(ContextCompat.getColor(requireContext(), requireArguments().getInt("color")))

        binding.closeButton.setOnClickListener{
            requireDialog().cancel()
        }

        binding.okButton.setOnClickListener{
            requireDialog().cancel()
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
