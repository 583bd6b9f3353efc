package kotlinx.android.synthetic.main.activity_select_timezone

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R

/**
 * The views of activity_select_timezone, by id, as the kotlin-android-extensions plugin offered them.
 */
val Activity.rv_timezones: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_timezones)
val Activity.continue_button: Button get() = findViewById<Button>(R.id.continue_button)
val Activity.ll_loader: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_loader)
