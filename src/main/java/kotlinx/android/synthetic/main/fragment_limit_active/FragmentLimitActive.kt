/*
 * Looks up the views of the active-limit screen through requireView(), one findViewById per read.
 * Every type is non-null, so a missing id throws instead of returning null.
 */
package kotlinx.android.synthetic.main.fragment_limit_active

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.common.widget.LocoButton

/**
 * The views of fragment_limit_active, by id, as the kotlin-android-extensions plugin offered them.
 */
val Fragment.progressBar: ProgressBar get() = requireView().findViewById<ProgressBar>(R.id.progressBar)
val Fragment.limitTransactionsRv: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.limitTransactionsRv)
/**
 * tv_confirm is a LocoButton, not a TextView, and the cast is checked on each read.
 */
val Fragment.tv_confirm: LocoButton get() = requireView().findViewById<LocoButton>(R.id.tv_confirm)
/**
 * The country-code dialog package declares Fragment.tv_cancel as well, with the same id and type,
 * so importing both is ambiguous.
 */
val Fragment.tv_cancel: TextView get() = requireView().findViewById<TextView>(R.id.tv_cancel)
val Fragment.limitNameTv: TextView get() = requireView().findViewById<TextView>(R.id.limitNameTv)
val Fragment.limitAmountTv: TextView get() = requireView().findViewById<TextView>(R.id.limitAmountTv)
val Fragment.activeSinceTv: TextView get() = requireView().findViewById<TextView>(R.id.activeSinceTv)
val Fragment.activeSinceTitleTv: TextView get() = requireView().findViewById<TextView>(R.id.activeSinceTitleTv)
val Fragment.usedTillNowTv: TextView get() = requireView().findViewById<TextView>(R.id.usedTillNowTv)
val Fragment.horizontalLine3: View get() = requireView().findViewById<View>(R.id.horizontalLine3)
