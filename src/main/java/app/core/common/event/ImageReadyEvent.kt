package app.core.common.event

import app.error2.AppError

/**
 * Bus event posted when an attachment image has finished loading ("image_ready").
 */
class ImageReadyEvent(message: String) : AppError(message)
