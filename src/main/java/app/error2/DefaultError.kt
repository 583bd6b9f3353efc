/*
 * Error with an empty message; its constructor is protected.
 */
package app.error2

class DefaultError protected constructor() : AppError("") {


    companion object
}
