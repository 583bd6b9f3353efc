package kotlinx.android.synthetic.main.activity_on_boarding

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ixlevio.R

/**
 * The views of activity_on_boarding, by id, as the kotlin-android-extensions plugin offered them.
 */
val Activity.photos_viewpager: ViewPager get() = findViewById<ViewPager>(R.id.photos_viewpager)
val Activity.continue_button: Button get() = findViewById<Button>(R.id.continue_button)
val Activity.et_skip: TextView get() = findViewById<TextView>(R.id.et_skip)
