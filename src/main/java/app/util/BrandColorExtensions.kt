package app.util

/** The brand colour while the brand-colour feature is on, else this colour. */
fun Int.brandColorOr(): Int = ThemeHelper.brandColorOr(this)
