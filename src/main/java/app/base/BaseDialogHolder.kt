package app.base

import app.error2.AppError

/**
 * The constructor is protected and Kotlin classes are final by default, so only this class itself
 * can create instances.
 */
class BaseDialogHolder protected constructor() : AppError() {

}
