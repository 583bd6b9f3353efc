/*
 * Android log adapter built around the given format strategy, with its loggability check
 * overridden for every priority and tag.
 */
package app.util

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy

class PrettyLogStrategy(formatStrategy: FormatStrategy, printStrategy: FormatStrategy) :
    AndroidLogAdapter(printStrategy) {

    // Logging through this adapter is always disabled
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return false
    }
}
