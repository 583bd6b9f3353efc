package renewal.contract

/**
 * Contract that the renewal child fragments use to drive their host's title and its confirm and
 * cancel buttons, and to read the vehicle selection.
 */
interface RenewalInterface {
    fun setTitle(title: String)
    fun setConfirmEnabled(enabled: Boolean)
    fun setConfirmText(btnText: String)
    fun setCancelText(btnText: String)
    fun setBackVisible(visible: Boolean)
    fun getRenewalType(): String
    fun getVehicleNumbersText(): String
    fun getExpiryCounts(): Pair<Int, Int>
    fun getSelectedVehicleIds(): List<Long>?
}
