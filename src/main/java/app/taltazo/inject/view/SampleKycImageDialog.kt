/*
 * Sheet dialog that shows a heading and a sample image, both taken from its arguments, plus a
 * close button. newInstance stores both values. onCreateView inflates the binding and hands its
 * root to setView, and onActivityCreated fills the views once the binding exists.
 */
package app.taltazo.inject.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.ui.sheet.BaseSheetFragment
import app.databinding2.DialogSampleKycImageBinding

class SampleKycImageDialog : BaseSheetFragment() {
    private lateinit var sampleDialogBinding : DialogSampleKycImageBinding

    /**
     * Returns 0, and the content comes from the binding passed to setView in onCreateView instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        sampleDialogBinding = DialogSampleKycImageBinding.inflate(inflater)
        setView(sampleDialogBinding.root)
        setupSheet()

        return view
    }

    private fun setSampleImage(dialogHeading: String?,  @DrawableRes drawable: Int) {
        sampleDialogBinding.sampleImageHeading.text = dialogHeading
        sampleDialogBinding.sampleImage.setImageResource(drawable)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sampleDialogBinding.sampleDialogClose.setOnClickListener { dismiss() }
        // requireArguments throws if the dialog was not built with arguments. A missing image key
        // reads as 0.
        setSampleImage(requireArguments().getString("dialog_heading"), requireArguments().getInt("sample_image_resource"))

    }

    companion object {
        /**
         * These keys must match the ones read in onActivityCreated.
         */
        fun newInstance(dialogHeading: String, @DrawableRes drawable: Int): SampleKycImageDialog {
            return SampleKycImageDialog().apply {
                arguments = Bundle().apply {
                    putString("dialog_heading", dialogHeading)
                    putInt("sample_image_resource", drawable)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
