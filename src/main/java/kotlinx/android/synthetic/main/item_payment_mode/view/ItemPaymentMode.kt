/*
 * Looks up the views of one payment-mode row within the row view it is called on, running
 * findViewById again on each read. Every type is non-null, so a row missing an id throws.
 */
package kotlinx.android.synthetic.main.item_payment_mode.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.ixlevio.R

/**
 * The views of item_payment_mode, by id, as the kotlin-android-extensions plugin offered them.
 */
val View.paymentModeCv: CardView get() = findViewById<CardView>(R.id.paymentModeCv)
val View.pgSelectionIv: ImageView get() = findViewById<ImageView>(R.id.pgSelectionIv)
val View.pgModetv: TextView get() = findViewById<TextView>(R.id.pgModetv)
val View.subtitleTv: TextView get() = findViewById<TextView>(R.id.subtitleTv)
val View.txnFeeValueTv: TextView get() = findViewById<TextView>(R.id.txnFeeValueTv)
