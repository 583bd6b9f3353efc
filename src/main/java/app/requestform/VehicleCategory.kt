/*
 * Fixed vehicle categories, each paired with a distinct integer code.
 */
package app.requestform

enum class VehicleCategory(val num: Int) {
    TRUCK(0), BUS(1), TAXI(2), CAR(3), BIKE(4), OTHER(5)
}
