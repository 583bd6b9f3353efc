package app.error2

abstract class AppError @JvmOverloads constructor(var message: String, var `object`: Any? = null)
