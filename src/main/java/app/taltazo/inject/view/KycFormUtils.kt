/*
 * Helpers for KYC form fields: they copy an input's text into a field map and show error text on a
 * layout or a text view, with plain-function wrappers for each.
 */
package app.taltazo.inject.view

import android.widget.TextView
import app.theme.show as makeVisible
import com.ixlevio.common.widget.LocoTextInputEditText
import com.ixlevio.common.widget.LocoTextInputLayout

fun putInFieldMap(layout: LocoTextInputLayout, fieldMap: HashMap<String, String>, fieldName: String, textInputView: LocoTextInputEditText) {
    // Disabled layouts are skipped. The layout setErrorText re-enables a layout, so its value is
    // collected again afterwards.
    if (layout.isEnabled) {
        fieldMap[fieldName] = textInputView.text.toString()
    }
}

fun LocoTextInputLayout.setErrorText(fieldErrorStr : String?) {
    isEnabled = true
    error = fieldErrorStr
}

fun TextView.setErrorText(fieldErrorStr : String?) {
    makeVisible()
    text = fieldErrorStr
}

fun setLayoutErrorText(layout: LocoTextInputLayout, fieldErrorStr: String?) = layout.setErrorText(fieldErrorStr)

fun setTextErrorText(textView: TextView, fieldErrorStr: String?) = textView.setErrorText(fieldErrorStr)
