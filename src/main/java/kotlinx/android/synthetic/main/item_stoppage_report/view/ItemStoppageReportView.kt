// The view accessors the kotlin-android-extensions plugin generated for item_stoppage_report.xml
package kotlinx.android.synthetic.main.item_stoppage_report.view

import com.ixlevio.R

/**
 * Each accessor searches the row view it is called on, with no caching. start_date and start_time
 * differ from the date and time names that the hourly and asset report packages use.
 */
val android.view.View.start_date: android.widget.TextView get() = findViewById(R.id.start_date)
val android.view.View.start_time: android.widget.TextView get() = findViewById(R.id.start_time)
val android.view.View.end_date: android.widget.TextView get() = findViewById(R.id.end_date)
val android.view.View.end_time: android.widget.TextView get() = findViewById(R.id.end_time)
val android.view.View.duration: android.widget.TextView get() = findViewById(R.id.duration)
val android.view.View.location: android.widget.TextView get() = findViewById(R.id.location)
