package app.error2

/**
 * An error a list shows in its loading row; "retry_clicked" carries whether to show it again.
 */
class ErrorEvent @JvmOverloads constructor(message: String, payload: Any? = null) : AppError(message, payload)
