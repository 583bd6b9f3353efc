package app.base

import app.error2.AppError

/**
 * Event the login screens wait for ("Language_change_event") to close their language dialog.
 */
class BaseDialogHolder(message: String) : AppError(message) {

}
