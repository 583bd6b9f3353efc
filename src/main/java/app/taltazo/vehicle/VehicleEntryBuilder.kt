/*
 * Collects entry texts through chained setters, each returning the builder, then builds a
 * VehicleEntry; any field left unset stays null.
 */
package app.taltazo.vehicle

class VehicleEntryBuilder {
    private var errorText: String? = null
    private var successText: String? = null
    private var id: String? = null
    private var inProgressText: String? = null


    fun setErrorText(errorText: String): VehicleEntryBuilder {
        this.errorText = errorText
        return this
    }


    fun setId(id: String): VehicleEntryBuilder {
        this.id = id
        return this
    }


    fun setInProgressText(inProgressText: String): VehicleEntryBuilder {
        this.inProgressText = inProgressText
        return this
    }

    /**
     * Arguments follow the VehicleEntry constructor order: id, error, success, in-progress.
     */
    fun build(): VehicleEntry {
        return VehicleEntry(id, errorText, successText, inProgressText)

    }
}
