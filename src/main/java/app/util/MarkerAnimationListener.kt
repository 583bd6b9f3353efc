/*
 * Turns a marker toward a target rotation on each animator frame, blending its current rotation by
 * the elapsed fraction; a null animation leaves it unchanged.
 */
package app.util

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.Marker

class MarkerAnimationListener(private val marker: Marker, private val toRotation: Float) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val t = animation?.animatedFraction ?: 0.toFloat()
        val newRotation = marker.rotation * (1 - t) + toRotation * t
        marker.rotation = newRotation
    }
}
