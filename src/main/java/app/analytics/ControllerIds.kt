/*
 * Exposes fixed identifier strings for five controllers through read-only getters, each returning
 * a private constant whose text matches its own name; for example, walletController returns
 * "WALLET_CONTROLLER".
 */
package app.analytics

object ControllerIds {
    private const val PERFORMANCE_CONTROLLER = "PERFORMANCE_CONTROLLER"
    private const val WALLET_CONTROLLER = "WALLET_CONTROLLER"
    private const val OFFER_CONTROLLER = "OFFER_CONTROLLER"
    private const val FUEL_WIDGET_CONTROLLER = "FUEL_WIDGET_CONTROLLER"
    private const val TOP_STORY_CONTROLLER = "TOP_STORY_CONTROLLER"

    val walletController get() = WALLET_CONTROLLER

    val offerController get() = OFFER_CONTROLLER

    val performanceController get() = PERFORMANCE_CONTROLLER

    val fuelWidgetController get() = FUEL_WIDGET_CONTROLLER

    val topStoryController get() = TOP_STORY_CONTROLLER
}
