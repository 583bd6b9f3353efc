/*
 * Error that carries a list of country codes, possibly null, alongside its message.
 */
package app.error2

import com.ixlevio.common.model.CountryCodesModel

class CountryCodesError(message: String, private var countryCodes: List<CountryCodesModel>?) : AppError(message) {
    fun getCountryCodes(): List<CountryCodesModel>? {
        return countryCodes
    }

    companion object
}
