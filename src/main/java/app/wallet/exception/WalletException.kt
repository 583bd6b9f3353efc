package app.wallet.exception

import app.error2.AppError

class WalletException : AppError {
    constructor(message: String) : super(message)
    /**
     * Also forwards payload to AppError along with the message.
     */
    constructor(message: String, payload: Any?) : super(message, payload)

    companion object
}
