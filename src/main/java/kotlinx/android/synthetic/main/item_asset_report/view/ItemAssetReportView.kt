// The view accessors the kotlin-android-extensions plugin generated for item_asset_report.xml
package kotlinx.android.synthetic.main.item_asset_report.view

import com.ixlevio.R

/**
 * These extend View and search only the given row's subtree. The hourly and stoppage report
 * packages declare some of the same names, so the import picks the accessor.
 */
val android.view.View.date: android.widget.TextView get() = findViewById(R.id.date)
val android.view.View.time: android.widget.TextView get() = findViewById(R.id.time)
val android.view.View.value: android.widget.TextView get() = findViewById(R.id.value)
val android.view.View.location: android.widget.TextView get() = findViewById(R.id.location)
