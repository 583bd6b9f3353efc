package app.core

/**
 * Interface to pass the boolean data.
 */
fun interface BooleanCallback {

    /**
     * Receives a single true or false result.
     */
    fun onResult(value: Boolean)
}
