package app.taltazo.certificate

/**
 * ApplyTaltazoFragment implements this to open the image picker dialog.
 */
interface ApplyCallback {
    fun onRequest()
}
