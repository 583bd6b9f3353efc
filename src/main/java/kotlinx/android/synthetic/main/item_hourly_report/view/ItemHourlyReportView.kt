// The view accessors the kotlin-android-extensions plugin generated for item_hourly_report.xml
package kotlinx.android.synthetic.main.item_hourly_report.view

import com.ixlevio.R

/**
 * Each accessor searches only the row view it is called on, fresh on every read. A non-null type
 * means a missing id throws NullPointerException.
 */
val android.view.View.date: android.widget.TextView get() = findViewById(R.id.date)
val android.view.View.time: android.widget.TextView get() = findViewById(R.id.time)
/**
 * end_date and end_time are also declared in the stoppage report package with the same ids, so the
 * import decides which accessor is used.
 */
val android.view.View.end_date: android.widget.TextView get() = findViewById(R.id.end_date)
val android.view.View.end_time: android.widget.TextView get() = findViewById(R.id.end_time)
val android.view.View.distance: android.widget.TextView get() = findViewById(R.id.distance)
val android.view.View.avg_speed: android.widget.TextView get() = findViewById(R.id.avg_speed)
val android.view.View.location: android.widget.TextView get() = findViewById(R.id.location)
