/*
 * Receives either a successful result of type T or a Throwable.
 */
package app.callback

interface ResultCallback<T> {
     fun onSuccess(t: T)
     fun onError(throwable: Throwable)
}
