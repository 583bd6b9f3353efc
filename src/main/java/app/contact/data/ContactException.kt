/*
 * An AppError subclass built from a message alone.
 */
package app.contact.data

import app.error2.AppError

class ContactException(message: String) :
    AppError(message)
