package app.core

/**
 * Interface to pass the boolean data.
 */
interface BooleanCallback {

    /**
     * Receives a single true or false result.
     */
    fun onResult(value: Boolean)
}
