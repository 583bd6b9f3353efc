/*
 * AppError subtype whose message carries one of the two buy-button constants; the second
 * constructor also attaches an arbitrary object.
 */
package com.ixlevio.taltazo_new.model

import app.error2.AppError

class ShowHideBuyButtonEvent : AppError {

    companion object {
        const val SHOW_BUY_BUTTON = "show_buy_button"
        const val HIDE_BUY_BUTTON = "hide_buy_button"
    }
    constructor(message: String) : super(message)
    constructor(message: String, obj: Any) : super(message, obj)
}
