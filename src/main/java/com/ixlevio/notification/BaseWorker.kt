/*
 * Skeleton for WorkManager jobs. doWork asks the subclass whether it should run. If so, it calls
 * performWork, stores the current time and reports success. Otherwise it reports failure without
 * running anything. The timestamp is kept in default prefs, keyed by the concrete subclass name,
 * so each worker type tracks its own last run.
 */
package com.ixlevio.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.prefs.PrefsManager

abstract class BaseWorker(context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

    abstract fun performWork()
    abstract fun getConditionToRun() : Boolean

    override fun doWork() : Result {
        return if(getConditionToRun()) {
            performWork()
            setLastExecutedTime(System.currentTimeMillis())
            Result.success()
        } else {
            Result.failure()
        }
    }

    private fun setLastExecutedTime(timeInMillis : Long?) {
        PrefsManager.getDefault()!!.putLong(this::class.java.name, timeInMillis!!)
    }

    fun getLastExecutedTime(): Long? {
       // Returns 0 when this worker type has never completed a run.
       return PrefsManager.getDefault()!!.getLong(this::class.java.name, 0)
    }
}
