/*
 * Error carrying a boolean flag; its message defaults to empty.
 */
package app.error2

class FlagError(private val flag: Boolean, message: String = "") : AppError(message) {
    fun isFlag(): Boolean {
        return flag
    }

}
