package app.main.common.view

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Makes each given text inside the view's text clickable, running its listener on a tap, and
 * returns the spanned text set on the view. Texts not found are skipped.
 */
fun setClickableSpans(textView: TextView, vararg links: Pair<String, View.OnClickListener>): SpannableStringBuilder {
    val builder = SpannableStringBuilder(textView.text)
    links.forEach { (text, listener) ->
        val start = builder.indexOf(text)
        if (start >= 0) {
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onClick(widget)
            }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    textView.setText(builder, TextView.BufferType.SPANNABLE)
    textView.movementMethod = LinkMovementMethod.getInstance()
    return builder
}
