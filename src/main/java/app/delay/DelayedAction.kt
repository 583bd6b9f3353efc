package app.delay

import android.os.Handler
import android.os.Looper
import app.callback.VoidAction

/**
 * Runs the action on the main thread: after a short pause when delayed, else at once. Callers on
 * other threads (a WebView's JavaScript bridge) use it to touch views.
 */
class DelayedAction(action: VoidAction, delayed: Boolean) {
    init {
        Handler(Looper.getMainLooper()).postDelayed({ action.execute() }, if (delayed) DELAY_MS else 0L)
    }

    companion object {
        const val DELAY_MS = 300L
    }
}
