/*
 * Failure listener that only prints the exception's stack trace.
 */
package app.inject.login

import com.google.android.gms.tasks.OnFailureListener

object LogFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        exception.printStackTrace()
    }
}
