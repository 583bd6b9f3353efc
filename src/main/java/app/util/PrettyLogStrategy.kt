package app.util

import m.m.a.a
import m.m.a.b

/**
 * Only printStrategy is forwarded to the superclass constructor.
 */
class PrettyLogStrategy(formatStrategy: b, printStrategy: b) :
    a(printStrategy) {

    // Logging through this adapter is always disabled
    override fun a(priority: Int, tag: String?): Boolean {
        return false
    }
}
