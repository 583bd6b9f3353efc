/*
 * Lets page JavaScript call showRating, which tags the screen TELLATOR_INFO and asks RatingManager
 * to prompt if eligible.
 */
package app.tellator

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import app.core.manager.RatingManager

class TellatorJsInterface(private val activity: FragmentActivity?) {

    @JavascriptInterface
    fun showRating() {
        RatingManager.setScreen("TELLATOR_INFO")
        RatingManager.showIfEligible(activity, "TELLATOR_INFO")
    }
}
