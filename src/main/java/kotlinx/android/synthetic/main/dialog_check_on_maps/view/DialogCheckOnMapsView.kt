// The view accessors the kotlin-android-extensions plugin generated for dialog_check_on_maps.xml
package kotlinx.android.synthetic.main.dialog_check_on_maps.view

import com.ixlevio.R

val android.view.View.detailed_address: android.widget.TextView get() = findViewById(R.id.detailed_address)
val android.view.View.bt_check_map: android.widget.Button get() = findViewById(R.id.bt_check_map)
