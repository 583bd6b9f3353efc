package app.main.common.callbacks

/**
 * Told when a camera animation on the map has ended, finished or cancelled.
 */
interface CameraAnimationCallback {
    fun onAnimationFinished()
}
