package renewal.contract

/**
 * Contract that the renewal child fragments use to drive their host's heading, loading state and
 * footer, and to read the vehicle selection.
 */
interface RenewalInterface {
    fun setTitle(title: String)
    fun setLoading(loading: Boolean)
    fun setHeading(heading: String)
    fun setFooter(footer: String)
    fun setBackVisible(visible: Boolean)
    fun getHeading(): String
    fun getSubtitle(): String
    fun getPageRange(): Pair<Int, Int>
    fun getSelectedVehicleIds(): List<Long>?
}
