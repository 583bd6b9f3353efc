/*
 * An AppError carrying only a message; PaymentWebController posts one with "CLOSE_WEB_VIEW" on
 * EventBus.
 */
package app.wallet.webpayment

import app.error2.AppError

class PaymentWebException(message: String) : AppError(message)
