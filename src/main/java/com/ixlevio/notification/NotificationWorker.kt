/*
 * A worker with an empty performWork. getConditionToRun allows a run only when more than 15
 * minutes (900000 ms) have passed since the last recorded execution.
 */
package com.ixlevio.notification

import android.content.Context
import androidx.work.WorkerParameters
import app.di3.ComponentFactory
import java.util.concurrent.TimeUnit

class NotificationWorker(context: Context, workerParams: WorkerParameters) : BaseWorker(context, workerParams) {

    companion object {
        val REPEATING_TIME_IN_MINS = TimeUnit.MINUTES.toMillis(15)
    }

    init {
        ComponentFactory.getInstance().component.inject(this)
    }

    override fun performWork() {
    }

    override fun getConditionToRun(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastExecuteTime = getLastExecutedTime()
        // If getLastExecutedTime returns null, the !! throws a NullPointerException.
        return currentTime - lastExecuteTime!! > REPEATING_TIME_IN_MINS
    }
}
