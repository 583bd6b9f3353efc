package app.core.task

import app.callback.VoidAction

/** Runs an action once, at once: on a thread of its own when inBackground, else right here. */
class DataTask(action: VoidAction, inBackground: Boolean) {
    init {
        if (inBackground) Thread({ action.execute() }, "DataTask").start() else action.execute()
    }
}
