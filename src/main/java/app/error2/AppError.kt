package app.error2

// Callers read both as properties and through getMessage()/getObject()
abstract class AppError @JvmOverloads constructor(
    @get:JvmName("messageValue") @set:JvmName("messageValue") var message: String,
    @get:JvmName("objectValue") @set:JvmName("objectValue") var `object`: Any? = null
) {
    fun getMessage(): String = message

    fun getObject(): Any? = `object`
}
