package app.main.common.bus

/**
 * EventBus registration for screens that may register more than once: a second register and an
 * unregister of a screen never registered are ignored.
 */
object EventBusUtils {

    @JvmStatic
    fun register(subscriber: Any) = app.theme.EventBusUtils.registerSubscriber(subscriber)

    @JvmStatic
    fun unregister(subscriber: Any) = app.theme.EventBusUtils.unregisterSubscriber(subscriber)
}
