package app.animation

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.pow

/** A spring-like bounce: the value overshoots and settles, damped by amplitude, at frequency. */
class BounceInterpolator(private val amplitude: Double, private val frequency: Double) : Interpolator {
    override fun getInterpolation(time: Float): Float =
        (-1 * Math.E.pow(-time / amplitude) * cos(frequency * time) + 1).toFloat()
}
