/*
 * Looks up the views of one existing-issue row within the row view it is called on, repeating the
 * search on each read. The non-null types make a missing id throw.
 */
package kotlinx.android.synthetic.main.item_existing_issue.view

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlevio.R

/**
 * The views of item_existing_issue under a row view, as the kotlin-android-extensions plugin
 * offered them.
 */
val View.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)
val View.tv_ticket_no: TextView get() = findViewById<TextView>(R.id.tv_ticket_no)
val View.tv_status: TextView get() = findViewById<TextView>(R.id.tv_status)
val View.tv_issue_desc: TextView get() = findViewById<TextView>(R.id.tv_issue_desc)
val View.iv_chat: ImageView get() = findViewById<ImageView>(R.id.iv_chat)
val View.tv_reported_date: TextView get() = findViewById<TextView>(R.id.tv_reported_date)
/**
 * ll_attachments is a LinearLayout, so views added to it are laid out in a line along its
 * orientation.
 */
val View.ll_attachments: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_attachments)
val View.horizontalScrollView: HorizontalScrollView get() = findViewById<HorizontalScrollView>(R.id.horizontalScrollView)
