/*
 * One fuel price with its change and age in days.
 */
package app.fuel.model

data class FuelPriceItem(
    val price: Float, val change: Float, val daysAgo: Int
)
