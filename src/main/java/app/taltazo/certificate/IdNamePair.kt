package app.taltazo.certificate

/**
 * An id with its display name, as listed in the TaltaZo vehicle-class spinner.
 */
data class IdNamePair(val id: Int, val name: String)
