package app.ui.base

/**
 * Implemented by screens that expose their own name as a non-null string.
 */
interface ScreenNameProvider {
    val screenName: String
}
