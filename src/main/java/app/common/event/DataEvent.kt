package app.common.event

import app.error2.AppError

/**
 * What the card list listens to: the notifications of the data managers (TaltaZo, prepaid and
 * fuel cards) and the home shell's requests, all AppErrors told apart by their message.
 */
typealias DataEvent = AppError
