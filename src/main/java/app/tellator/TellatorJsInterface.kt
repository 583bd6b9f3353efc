package app.tellator

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import app.core.manager.RatingManager

class TellatorJsInterface(private val activity: FragmentActivity?) {

    @JavascriptInterface
    fun showRating() {
        RatingManager.helper.setRatingSource("TELLATOR_INFO")
        RatingManager.helper.showRatingDialog(activity, "TELLATOR_INFO")
    }
}
