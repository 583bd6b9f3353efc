/*
 * Extension properties that find the payment-mode screen's views by id under the fragment's root
 * view. Each read calls requireView() and findViewById again, so no view is cached. Reading one
 * before the fragment's view is created, or after it is destroyed, throws IllegalStateException
 * from requireView(). Each generic argument sets the type the lookup returns, which must match the
 * type the property declares.
 */
package kotlinx.android.synthetic.main.select_payment_mode_fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.common.widget.LocoButton

/**
 * The views of select_payment_mode_fragment, by id, as the kotlin-android-extensions plugin
 * offered them.
 */
val Fragment.mainCl: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.mainCl)
val Fragment.txnFeeValueTv: TextView get() = requireView().findViewById<TextView>(R.id.txnFeeValueTv)
val Fragment.errorMsgTv: TextView get() = requireView().findViewById<TextView>(R.id.errorMsgTv)
val Fragment.paymentModeRv: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.paymentModeRv)
val Fragment.disabledPaymentModeRv: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.disabledPaymentModeRv)
val Fragment.addMoneyButton: LocoButton get() = requireView().findViewById<LocoButton>(R.id.addMoneyButton)
val Fragment.progressLoader: ProgressBar get() = requireView().findViewById<ProgressBar>(R.id.progressLoader)
