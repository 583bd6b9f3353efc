package app.color

import android.graphics.Color

/**
 * The same colour at 80% of its brightness, for bars drawn beside the colour itself.
 */
fun Int.darken(): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    hsv[2] *= 0.8f
    return Color.HSVToColor(Color.alpha(this), hsv)
}
