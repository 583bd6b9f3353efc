package app.icon.event

import app.error2.AppError

class IconEvent @JvmOverloads constructor(message: String, value: Any? = null) : AppError(message, value)
