/*
 * Error whose message can change later; no-arg form starts empty.
 */
package app.error2

class MutableError(message: String, payload: Any?): AppError(message,payload){

    constructor(): this("", null)

    fun updateMessage(message: String){
        this.message = message
    }
}
