package kotlinx.android.synthetic.main.dialog_convinience_fee.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixlevio.R

/**
 * The views of dialog_convinience_fee, by id, as the kotlin-android-extensions plugin offered them.
 */
val View.close_conv_dialog: ImageView get() = findViewById<ImageView>(R.id.close_conv_dialog)
val View.txn_add_money: TextView get() = findViewById<TextView>(R.id.txn_add_money)
val View.tv_txn_amt: TextView get() = findViewById<TextView>(R.id.tv_txn_amt)
