package kotlinx.android.synthetic.main.activity_app_rating

import android.app.Activity
import android.widget.FrameLayout
import com.ixlevio.R

/**
 * The views of activity_app_rating, by id, as the kotlin-android-extensions plugin offered them.
 */
val Activity.frame: FrameLayout get() = findViewById<FrameLayout>(R.id.frame)
