package com.ixlevio.taltazo_new.model

/**
 * A state for a spinner: id is the CountryStateEnum ordinal; the spinner shows the name.
 */
data class CountryStateModel(val id: Int, val stateName: String) {
    override fun toString(): String = stateName
}
