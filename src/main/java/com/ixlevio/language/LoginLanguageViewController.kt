package com.ixlevio.language

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.ixlevio.R

/**
 * The quick language choices of the sign-in screen (Hindi, English, Tamil, Gujarati, more),
 * bound from the view that holds them.
 */
class LoginLanguageViewController(view: View) {

    @BindView(R.id.hindi_textview)
    lateinit var hindiTextView: TextView

    @BindView(R.id.english_textview)
    lateinit var englishTextView: TextView

    @BindView(R.id.tamil_textview)
    lateinit var tamilTextView: TextView

    @BindView(R.id.gujrati_textview)
    lateinit var gujratiTextView: TextView

    @BindView(R.id.more_textview)
    lateinit var moreTextView: TextView

    private val unbinder = ButterKnife.bind(this, view)
}
