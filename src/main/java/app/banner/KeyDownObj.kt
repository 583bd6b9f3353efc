/*
 * Pairs an Android key code with its KeyEvent, which may be null.
 */
package app.banner

import android.view.KeyEvent

data class KeyDownObj(val keyCode: Int, val event: KeyEvent?)
