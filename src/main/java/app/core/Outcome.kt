package app.core

/**
 * Setting one field never clears the other, so both can be set.
 */
class Outcome<T> {
    private var error: Throwable? = null
    private var value: T? = null

    fun getError(): Throwable? = error

    fun setError(error: Throwable?) {
        this.error = error
    }

    fun getValue(): T? = value

    fun setValue(value: T) {
        this.value = value
    }
}
