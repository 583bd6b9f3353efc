package app.ui.base

/**
 * Implemented by screens that expose their own name; null means the screen is not tracked.
 */
interface ScreenNameProvider {
    fun getScreenName(): String?
}
