/*
 * Models one tag record mapped from JSON by Gson: blocking flags, linked vehicle, request status,
 * and details of the last transaction. For search, a query is lowercased once and tested, in a
 * fixed order, against the last amount, the serial number, the linked vehicle's number and the
 * last toll name; any hit counts as a match. equals and hashCode cover the same fifteen fields, so
 * equal objects hash alike. statusMessage is in neither, so two records that differ only in it are
 * equal.
 */
package com.ixlevio.taltazo.model

import app.model.Expirable
import app.taltazo.inject.HashCodeStub
import app.ui.base.Searchable
import app.vehicle.manager.VehicleManager
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class TaltaZo : Expirable(), Searchable {

    @SerializedName("id")
    private var id: String? = null

    @SerializedName("user_blocked")
    var isUserBlocked: Boolean = false

    @SerializedName("admin_blocked")
    var isAdminBlocked: Boolean = false

    @SerializedName("serial_number")
    var serialNumber: String? = null

    /**
     * Key used to fetch the linked vehicle from VehicleManager during search; -1 is the value
     * before anything assigns it.
     */
    @SerializedName("vehicle_id")
    var assignedTo: Long? = -1

    @SerializedName("tag_vehicle_class")
    var vehicleTag: String? = null

    @SerializedName("status_message")
    var statusMessage: String? = null

    @SerializedName("updated_at")
    var lastUpdated: Long? = 0

    @SerializedName("vehicle_number")
    var vehicleNumber: String? = null

    @SerializedName("last_txn_details")
    var lastTransactionDetail: HashCodeStub? = null

    @SerializedName("limiting_request_attrs")
    var limitingReqAtributes: JsonElement? = null

    /**
     * Request state code; the companion object lists the known values, and FAKE_STATUS equals this
     * default of 0.
     */
    @SerializedName("request_status")
    var status: Int? = 0


    @SerializedName("last_txn_amount")
    var lastTxnAmount: Double? = null


    @SerializedName("last_txn_toll_name")
    var lastTxnTollName: String? = null


    @SerializedName("last_txn_ts")
    var lastTxnTs: Long? = 0

    var taltazoBannerModel: TaltazoBannerCampaignModel.Banner? = null

    /**
     * id is private, so this is the only way to set it outside deserialization; getUniqueId
     * returns it.
     */
    fun setId(id: String) {
        this.id = id
    }

    /**
     * Matches against the number held by the vehicle VehicleManager returns for assignedTo, not
     * against this record's vehicleNumber field; no vehicle or no number gives false.
     */
    private fun doesVehicleNumberMatches(query: String): Boolean {
        return VehicleManager.getInstance()
            .getItemFromId(assignedTo)?.getVehicleNumber()?.toLowerCase()?.contains(query)
            ?: false
    }

    private fun doesLastTxnMatches(query: String): Boolean {
        // Uses Double.toString, so an amount of 150.0 becomes "150.0": the query "150" matches,
        // but "150.00" does not.
        return lastTxnAmount?.toString()?.contains(query) ?: false
    }

    private fun doesSerialNumberMatches(query: String): Boolean {
        return serialNumber?.toLowerCase()?.contains(query) ?: false
    }

    private fun doesLocationMatches(query: String): Boolean {
        return lastTxnTollName?.toLowerCase()?.contains(query) ?: false
    }

    /**
     * Each helper lowercases its own field, so matching ignores case. The || chain stops at the
     * first hit. An empty query matches any record with at least one of the searched fields
     * non-null, because contains("") is true.
     */
    override fun doesSearchPresent(query: String): Boolean {

        val lowerCaseQuery = query.toLowerCase()
        return doesLastTxnMatches(lowerCaseQuery)
            || doesSerialNumberMatches(lowerCaseQuery)
            || doesVehicleNumberMatches(lowerCaseQuery)
            || doesLocationMatches(lowerCaseQuery)
    }

    override fun getUniqueId(): String? {
        return id
    }


    companion object {
        internal const val INITIAL = 1
        internal const val PAYMENT_INCOMPLETE = 2
        internal const val PENDING = 3
        internal const val VERIFIED = 11
        internal const val REJECTED = 12

        internal const val IN_PROGRESS = 6
        internal const val READY_TO_ATTACH = 7

        internal const val FAKE_STATUS = 0

        //wallet taltazo type
        const val WALLET_TYPE = 2
    }

    /**
     * Folds each field into the total with a multiplier of 31, using 0 for a null field. Status is
     * added as its raw Int, so a status of 11 adds 11.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + isUserBlocked.hashCode()
        result = 31 * result + isAdminBlocked.hashCode()
        result = 31 * result + (serialNumber?.hashCode() ?: 0)
        result = 31 * result + (assignedTo?.hashCode() ?: 0)
        result = 31 * result + (vehicleTag?.hashCode() ?: 0)
        result = 31 * result + (status ?: 0)
        result = 31 * result + (lastTxnAmount?.hashCode() ?: 0)
        result = 31 * result + (lastTxnTs?.hashCode() ?: 0)
        result = 31 * result + (lastUpdated?.hashCode() ?: 0)
        result = 31 * result + (lastTxnTollName?.hashCode() ?: 0)
        result = 31 * result + (lastTransactionDetail?.hashCode() ?: 0)
        result = 31 * result + (limitingReqAtributes?.hashCode() ?: 0)
        result = 31 * result + (taltazoBannerModel?.hashCode() ?: 0)
        result = 31 * result + (vehicleNumber?.hashCode() ?: 0)
        return result
    }


    /**
     * Compares field by field in the same set hashCode uses, returning false at the first
     * difference. Nullable fields compare by value with ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a TaltaZo.
        if (other == null || javaClass != other.javaClass) return false

        other as TaltaZo

        if (id != other.id) return false
        if (isUserBlocked != other.isUserBlocked) return false
        if (isAdminBlocked != other.isAdminBlocked) return false
        if (serialNumber != other.serialNumber) return false
        if (assignedTo != other.assignedTo) return false
        if (vehicleTag != other.vehicleTag) return false
        if (status != other.status) return false
        if (lastTxnAmount != other.lastTxnAmount) return false
        if (lastTxnTs != other.lastTxnTs) return false
        if (lastUpdated != other.lastUpdated) return false
        if (lastTxnTollName != other.lastTxnTollName) return false
        if (lastTransactionDetail != other.lastTransactionDetail) return false
        if (limitingReqAtributes != other.limitingReqAtributes) return false
        if (taltazoBannerModel != other.taltazoBannerModel) return false
        if (vehicleNumber != other.vehicleNumber) return false

        return true
    }
}
