/*
 * Error that carries a byte code alongside its message.
 */
package app.error2

class ByteCodeError(message: String, private val code: Byte) : AppError(message) {
    fun getCode(): Byte {
        return code
    }
}
