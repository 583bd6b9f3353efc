package app.core.common.theme

import android.text.InputFilter
import android.view.View
import android.widget.EditText

/** The view helpers the search screens import one by one. */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Hidden, keeping its place in the layout. */
fun View.conceal() {
    visibility = View.INVISIBLE
}

/** Shown or not; a view not shown keeps its place only when keepSpace is true. */
fun View.setVisible(visible: Boolean, keepSpace: Boolean) {
    visibility = if (visible) View.VISIBLE else if (keepSpace) View.INVISIBLE else View.GONE
}

/** Limits the text to maxLength characters; a maxLength of 0 or less lifts every limit. */
fun EditText.applyFilter(maxLength: Int) {
    filters = if (maxLength > 0) arrayOf(InputFilter.LengthFilter(maxLength)) else arrayOf()
}
