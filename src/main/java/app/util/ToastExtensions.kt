package app.util

/** Shows the text as a short toast. */
fun String?.showShortToast() = ToastUtils.showShortToast(this)
