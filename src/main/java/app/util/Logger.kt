package app.util

object Logger {

    /**
     * Every format argument must be a String.
     */
    fun logDebugFormatted(format: String, vararg args: String) {
        m.m.a.f.a(format, *args)
    }

    fun logInfo(message: String) {
        m.m.a.f.a(message)
    }

    fun logWarning(message: String) {
        m.m.a.f.c(message)
    }

    fun logError(message: String) {
        m.m.a.f.d(message)
    }

    fun logInfoFormatted(format: String, vararg args: String) {
        m.m.a.f.b(format, *args)
    }

    /**
     * The same built format strategy fills both PrettyLogStrategy constructor arguments, and the
     * tag is "TrackerApp".
     */
    fun initLogger(isStackTraceEnabled: Boolean, methodCount: Int) {
        val formatStrategyBuilder = m.m.a.h.a()
        formatStrategyBuilder.a(isStackTraceEnabled)
        formatStrategyBuilder.a(methodCount)
        formatStrategyBuilder.a("TrackerApp")
        val formatStrategy = formatStrategyBuilder.a()
        m.m.a.f.a(PrettyLogStrategy(formatStrategy, formatStrategy))
    }
}
