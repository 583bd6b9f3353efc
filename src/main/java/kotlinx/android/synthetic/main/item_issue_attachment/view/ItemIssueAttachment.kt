package kotlinx.android.synthetic.main.item_issue_attachment.view

import android.view.View
import android.widget.ImageView
import com.ixlevio.R

/**
 * The views of item_issue_attachment under its root, as the kotlin-android-extensions plugin
 * offered them.
 */
val View.iv_image: ImageView get() = findViewById<ImageView>(R.id.iv_image)
