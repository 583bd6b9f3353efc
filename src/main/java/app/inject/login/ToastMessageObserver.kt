/*
 * Observer that shows each emitted string as a short toast.
 */
package app.inject.login

import androidx.lifecycle.Observer

import app.util.ToastUtils

object ToastMessageObserver : Observer<String> {
    override fun onChanged(t: String?) {
        ToastUtils.showShortToast(t)
    }
}
