package app.core.features.landing.events

import app.wallet.error.FormattedException

/** A wallet card asks the home shell to open the wallet's web page (its meta carries the URL and form value). */
class WebLinkException(message: String, value: Any?) : FormattedException(message, value)
