/*
 * Extension properties on Activity, each running findViewById for one id on every read, so nothing
 * is cached. Before the content view holds these ids, the non-null return types make a read throw.
 */
package kotlinx.android.synthetic.main.activity_report_issue

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R

/**
 * The views of activity_report_issue, by id, as the kotlin-android-extensions plugin offered them.
 */
val Activity.cl_phone_no: View get() = findViewById<View>(R.id.cl_phone_no)
val Activity.view_inactive: View get() = findViewById<View>(R.id.view_inactive)
val Activity.tv_submit: TextView get() = findViewById<TextView>(R.id.tv_submit)
val Activity.tv_existing_issues: TextView get() = findViewById<TextView>(R.id.tv_existing_issues)
val Activity.rv_issues: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_issues)
/**
 * Other packages here also declare Activity.ll_loader, so importing two of them gives an ambiguous
 * reference.
 */
val Activity.ll_loader: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_loader)
