/*
 * Forwards debug, info, warning and error messages to the orhanobut library's static logger,
 * passing format arguments through unchanged. Where output appears depends on the adapters added
 * to that library, such as the one initLogger registers.
 */
package app.util

object Logger {

    fun logDebugFormatted(format: String, vararg args: String) {
        com.orhanobut.logger.Logger.d(format, *args)
    }

    fun logInfo(message: String) {
        com.orhanobut.logger.Logger.i(message)
    }

    fun logWarning(message: String) {
        com.orhanobut.logger.Logger.w(message)
    }

    fun logError(message: String) {
        com.orhanobut.logger.Logger.e(message)
    }

    fun logInfoFormatted(format: String, vararg args: String) {
        com.orhanobut.logger.Logger.i(format, *args)
    }

    /**
     * Builds a pretty format strategy tagged TrackerApp with the given thread-info flag and method
     * count, then registers it through PrettyLogStrategy. Each call adds another adapter.
     */
    fun initLogger(isStackTraceEnabled: Boolean, methodCount: Int) {
        val formatStrategyBuilder = com.orhanobut.logger.PrettyFormatStrategy.newBuilder()
        formatStrategyBuilder.showThreadInfo(isStackTraceEnabled)
        formatStrategyBuilder.methodCount(methodCount)
        formatStrategyBuilder.tag("TrackerApp")
        val formatStrategy = formatStrategyBuilder.build()
        com.orhanobut.logger.Logger.addLogAdapter(PrettyLogStrategy(formatStrategy, formatStrategy))
    }
}
