/*
 * Another success listener for a Void result, also doing nothing.
 */
package app.inject.login

import com.google.android.gms.tasks.OnSuccessListener

object NoOpSuccessListenerVoid : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
    }
}
