package kotlinx.android.synthetic.main.item_txn_conv_fee.view

import android.view.View
import android.widget.TextView
import com.ixlevio.R

/**
 * The views of item_txn_conv_fee, by id, as the kotlin-android-extensions plugin offered them.
 */
val View.tv_txn_method_title: TextView get() = findViewById<TextView>(R.id.tv_txn_method_title)
val View.tv_txn_conv_fee: TextView get() = findViewById<TextView>(R.id.tv_txn_conv_fee)
val View.tv_txn_method_sub_title: TextView get() = findViewById<TextView>(R.id.tv_txn_method_sub_title)
val View.total_amt: TextView get() = findViewById<TextView>(R.id.total_amt)
