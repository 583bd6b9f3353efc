package app.wallet.exception

import app.error2.AppError

class WalletException : AppError {
    constructor(message: String) : super(message)
    /**
     * Also forwards o to AppError along with the message.
     */
    constructor(message: String, o: Any?) : super(message, o)

    companion object
}
