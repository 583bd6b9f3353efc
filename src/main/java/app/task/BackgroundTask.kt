package app.task

import app.callback.VoidAction
import java.util.concurrent.Executors

/**
 * Runs the action once, off the main thread, as soon as it is built. With [serial] the actions of
 * all serial tasks run one after another on a single thread; otherwise each gets a pooled thread.
 */
class BackgroundTask(action: VoidAction, serial: Boolean) {

    init {
        (if (serial) serialExecutor else poolExecutor).execute { action.execute() }
    }

    companion object {
        private val serialExecutor = Executors.newSingleThreadExecutor()
        private val poolExecutor = Executors.newCachedThreadPool()
    }
}
