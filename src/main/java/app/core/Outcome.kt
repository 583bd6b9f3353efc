/*
 * Holds an operation's value and error; the JvmName renames stop the property accessors clashing
 * on the JVM with the explicit get and set methods below.
 */
package app.core

class Outcome<T> {
    // Callers read them both as properties and through getError()/getValue()
    @get:JvmName("errorValue") @set:JvmName("errorValue")
    var error: Throwable? = null
    @get:JvmName("valueValue") @set:JvmName("valueValue")
    var value: T? = null

    fun getError(): Throwable? = error

    fun setError(error: Throwable?) {
        this.error = error
    }

    fun getValue(): T? = value

    fun getOrNull(): T? = value

    fun setValue(value: T) {
        this.value = value
    }
}
