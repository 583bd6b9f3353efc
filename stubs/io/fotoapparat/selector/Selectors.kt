/*
 * Stand-in for Fotoapparat's selector functions (io.fotoapparat:fotoapparat, not served here): each
 * only names what was asked for.
 */
package io.fotoapparat.selector

/**
 * These selectors only hold a name and choose nothing, unlike Fotoapparat's, which are functions
 * picking from the options available.
 */
class Selector(val name: String, val choices: List<Selector> = emptyList())

fun back() = Selector("back")
fun front() = Selector("front")
fun highestResolution() = Selector("highestResolution")
fun standardRatio(selector: Selector) = Selector("standardRatio", listOf(selector))
fun firstAvailable(vararg selectors: Selector) = Selector("firstAvailable", selectors.toList())
fun continuousFocusPicture() = Selector("continuousFocusPicture")
fun autoFocus() = Selector("autoFocus")
fun fixed() = Selector("fixed")
fun autoRedEye() = Selector("autoRedEye")
fun autoFlash() = Selector("autoFlash")
fun torch() = Selector("torch")
fun off() = Selector("off")
fun highestFps() = Selector("highestFps")
fun highestSensorSensitivity() = Selector("highestSensorSensitivity")
