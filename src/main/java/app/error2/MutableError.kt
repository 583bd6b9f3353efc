package app.error2

/**
 * The no-arg constructor starts empty; updateMessage can replace the message later.
 */
class MutableError(message: String, obj: Any?): AppError(message,obj){

    constructor(): this("", null)

    fun updateMessage(message: String){
        this.message = message
    }
}
