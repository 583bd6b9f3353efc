/*
 * AppError subtype for renewal failures, carrying a message and an optional code.
 */
package app.renewal.error

import app.error2.AppError

class RenewalException(errorMessage: String, errorCode: Any?): AppError(errorMessage, errorCode)
