// The view accessors the kotlin-android-extensions plugin generated for fragment_tellator_info.xml
package kotlinx.android.synthetic.main.fragment_tellator_info

import com.ixlevio.R

val androidx.fragment.app.Fragment.tellator_info_webview: android.webkit.WebView get() = (view ?: (this as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView).findViewById(R.id.tellator_info_webview)
