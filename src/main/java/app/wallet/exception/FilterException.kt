/*
 * Error type that can carry the FilterModel it concerns, set after construction; the message
 * defaults to empty.
 */
package app.wallet.exception

import app.error2.AppError
import com.ixlevio.wallet.model.FilterModel

class FilterException(msg: String = "") : AppError(msg) {
    var filterModel: FilterModel? = null
}
