/* Stand-in for Fotoapparat's loggers (io.fotoapparat:fotoapparat, not served here): they log nothing. */
package io.fotoapparat.log

interface Logger {
    fun log(message: String) {}
}

fun logcat(): Logger = object : Logger {}

fun loggers(vararg loggers: Logger): Logger = object : Logger {}
