package app.obbelor.request

import app.error2.AppError

/**
 * The outcome of an immobiliser request: "on_immob_req_success/failure",
 * "on_mob_req_success/failure" (the failure carries the message) and
 * "get_mobilizer_status_success" (carrying the status Data).
 */
class MobilizerEvent @JvmOverloads constructor(message: String, value: Any? = null) : AppError(message, value)
