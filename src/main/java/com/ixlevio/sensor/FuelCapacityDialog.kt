/*
 * A dialog that asks for a fuel capacity for one entity and hands the number to a callback. The
 * binding is inflated in onCreate and then used to wire the listeners and the input filter in
 * onCreateView. A text watcher greys out the confirm label while the input is not a usable value.
 * Confirm passes entityId with the parsed float to openConfirmDialogListener and closes the
 * dialog; cancel closes it without calling back.
 */
package com.ixlevio.sensor

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.dialog.AbstractDialogFragment
import app.util.DecimalInputFilter
import app.util.KeyboardUtils
import app.core.databinding.DialogAddFuelCapacityBinding
import com.ixlevio.R
import java.util.Locale

class FuelCapacityDialog(
    val entityId: Long,
    private val openConfirmDialogListener: (entityId: Long, capacity: Float) -> Unit
) : AbstractDialogFragment() {

    /** Used when the dialog is restored, which closes it in onCreate: its listener is lost. */
    constructor() : this(0, { _, _ -> })

    /**
     * Must be set in onCreate before onCreateView and inflateContentView touch it.
     */
    lateinit var binding: DialogAddFuelCapacityBinding

    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogAddFuelCapacityBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
        // A non-null state means the dialog is being restored.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupListeners()
        // On API 26 and above the filter is built with Locale.US; on older versions the
        // no-argument constructor is used.
        binding.etCapacity.keyListener =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                DecimalInputFilter(Locale.US)
            } else DecimalInputFilter()
        binding.etCapacity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, cnt: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, cnt: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A lone ".", blank text, or text that parses to zero (for example "0.00") greys
                // the confirm label; any other value turns it blue.
                if (s?.toString() == "." || s?.isBlank() == true || s?.toString()?.toFloat() == 0f) {
                    binding.tvConfirm.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.grey_text
                        )
                    )
                } else {
                    binding.tvConfirm.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.dark_sky_blue
                        )
                    )
                }
            }
        })
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun inflateContentView(): View = binding.root

    private fun setupListeners() {
        binding.tvCancel.setOnClickListener {
            KeyboardUtils.hideKeyboard(binding.root, requireContext())
            getCurrentDialog()?.cancel()
        }
        // Repeats the watcher's checks, so tapping confirm on "." or "0" does nothing and the
        // dialog stays open.
        binding.tvConfirm.setOnClickListener {
            if (binding.etCapacity.text.toString() == "." || binding.etCapacity.text.toString().isBlank() || binding.etCapacity.text.toString()
                    .toFloat() == 0f
            ) return@setOnClickListener
            KeyboardUtils.hideKeyboard(binding.root, requireContext())
            // Text such as "12.5" reaches the listener as 12.5f, together with the entityId given
            // at construction.
            openConfirmDialogListener(entityId, binding.etCapacity.text.toString().toFloat())
            getCurrentDialog()?.cancel()
        }
    }


    override fun isFullScreen(): Boolean = false

    override fun isDialogCancelable(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
