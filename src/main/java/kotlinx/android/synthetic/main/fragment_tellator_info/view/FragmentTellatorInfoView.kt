// The view accessors the kotlin-android-extensions plugin generated for fragment_tellator_info.xml
package kotlinx.android.synthetic.main.fragment_tellator_info.view

import com.ixlevio.R

val android.view.View.tellator_info_webview: android.webkit.WebView get() = findViewById(R.id.tellator_info_webview)
