/*
 * Permission flags that Gson reads from a JSON object, one nullable Boolean per snake_case key,
 * grouped by prefix into card, vehicle, vehicle reminder, wallet, polygon, driver, notification,
 * taltazo and tab entries. The class has a no-argument constructor, so Gson runs the property
 * initializers, and any key absent from the JSON leaves its flag false. Because every property is
 * typed Boolean?, readers must handle null as well as true and false.
 */
package com.ixlevio.accesscontrol.model

import com.google.gson.annotations.SerializedName

class PermissionsConfig {

    @SerializedName("card_block_read")
    val cardBlockRead: Boolean? = false

    @SerializedName("card_add")
    val cardAdd: Boolean? = false

    @SerializedName("card_assign")
    val cardAssign: Boolean? = false

    @SerializedName("card_mob_write")
    val cardMobWrite: Boolean? = false

    @SerializedName("card_read")
    val cardRead: Boolean? = false

    @SerializedName("card_withdraw")
    val cardWithdraw: Boolean? = false

    @SerializedName("veh_doc_read")
    val vehDocRead: Boolean? = false

    @SerializedName("veh_doc_write")
    val vehDocWrite: Boolean? = false

    @SerializedName("veh_duty_write")
    val vehDutyWrite: Boolean? = false

    @SerializedName("veh_loc")
    val vehLoc: Boolean? = false

    @SerializedName("veh_perf")
    val vehPerf: Boolean? = false

    @SerializedName("veh_read")
    val vehRead: Boolean? = false

    @SerializedName("veh_rep")
    val vehRep: Boolean? = false

    @SerializedName("veh_write")
    val vehWrite: Boolean? = false

    @SerializedName("veh_rem_read")
    val vehRemRead: Boolean? = false

    @SerializedName("veh_rem_write")
    val vehRemWrite: Boolean? = false

    @SerializedName("wal_bal")
    val walBal: Boolean? = false

    @SerializedName("wal_load")
    val walLoad: Boolean? = false

    @SerializedName("wal_tran")
    val walTran: Boolean? = false

    @SerializedName("polygon_read")
    val polygonRead: Boolean? = false

    @SerializedName("polygon_write")
    val polygonWrite: Boolean? = false

    @SerializedName("driver_read")
    val driverRead: Boolean? = false

    @SerializedName("driver_write")
    val driverWrite: Boolean? = false

    /**
     * The Kotlin name and the JSON key differ here; Gson matches only the SerializedName value,
     * fleet_notification_read.
     */
    @SerializedName("fleet_notification_read")
    val fleetUtilisationRead: Boolean? = false

    @SerializedName("taltazo_read")
    val taltazoRead: Boolean? = false

    @SerializedName("taltazo_write")
    val taltazoWrite: Boolean? = false

    @SerializedName("taltazo_account_read")
    val taltazoAccountRead: Boolean? = false

    @SerializedName("taltazo_account_write")
    val taltazoAccountWrite: Boolean? = false

    /**
     * Gson reads this flag from the tab_vaahan key, whose word order is reversed from the property
     * name.
     */
    @SerializedName("tab_vaahan")
    val vaahanTab: Boolean? = false
}
