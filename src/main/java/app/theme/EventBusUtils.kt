package app.theme

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

/**
 * Registers a subscriber once, however many times a screen asks; a class without @Subscribe
 * methods is not registered at all.
 */
object EventBusUtils {

    @JvmStatic
    fun registerSubscriber(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(subscriber)) return
        try {
            bus.register(subscriber)
        } catch (e: EventBusException) {
            // No @Subscribe method: nothing to deliver to it.
        }
    }

    @JvmStatic
    fun unregisterSubscriber(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(subscriber)) bus.unregister(subscriber)
    }
}
