/*
 * Carries command strings, with an optional payload, as EventBus events between the licence
 * verification view and its listeners.
 */
package app.webview.license

import app.error2.AppError

class ScrapException : AppError {

    constructor(message: String) : super(message)

    constructor(message: String, payload: Any) : super(message, payload)

    companion object {
    }
}
