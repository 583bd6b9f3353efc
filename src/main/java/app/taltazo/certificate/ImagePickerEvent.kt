package app.taltazo.certificate

import app.error2.AppError

/**
 * The camera or gallery choice made in ImagePickerDialog ("open_default_camera" or
 * "open_default_gallery").
 */
class ImagePickerEvent(message: String) : AppError(message)
