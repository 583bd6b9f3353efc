/*
 * Success listener for a Void task result that does nothing.
 */
package app.inject.login

import com.google.android.gms.tasks.OnSuccessListener

object NoOpSuccessListener : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
    }
}
