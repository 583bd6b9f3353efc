/*
 * AppError carrying a message together with the key press behind it.
 */
package app.landing.error

import app.banner.KeyDownObj
import app.error2.AppError

data class KeyDownEvent(var msg: String, val keydownObj: KeyDownObj) : AppError(msg, keydownObj) {
    companion object
}
