/*
 * Sends analytics to Flurry. Callers register super properties once into a shared map, and each
 * tracked event merges them with its own properties before FlurryAgent.logEvent. Reserved keys are
 * dropped at registration, at the merge, and when copying Bundle user properties. User properties
 * go through setUserProperty, which sends lists as lists and anything else as text.
 */
package app.analytics

import android.os.Bundle
import com.flurry.android.FlurryAgent

object AnalyticsManager {

    /**
     * Shared for the whole object's life. Only registerSuperProperties adds to it, and nothing
     * here removes entries.
     */
    private val superProperties = HashMap<String,String>()
    private val reservedKeys = listOf(
        MixPanelConstants.RESERVED_KEY_1,
        MixPanelConstants.RESERVED_KEY_2,
        MixPanelConstants.RESERVED_KEY_3,
        MixPanelConstants.RESERVED_KEY_4,
        MixPanelConstants.RESERVED_KEY_5,
        MixPanelConstants.RESERVED_KEY_6
    )
    fun track(eventName: String, map: java.util.HashMap<String, String>?) {
        // A null map sends nothing, not even the registered super properties.
        map?.let {
            val payload =buildSuperProperties(it)
            FlurryAgent.logEvent(eventName, payload)
        }
    }

    fun registerSuperProperties(superProps: java.util.HashMap<String, String>) {
        for (mapEntry in superProps) {
            if (!reservedKeys.contains(mapEntry.key)) {
                superProperties[mapEntry.key] = mapEntry.value
            }
        }
    }

    fun setUserId(hashedUserId: String) { FlurryAgent.setUserId(hashedUserId) }

    fun setUserProperties(userProps: Bundle) {
        userProps.keySet()?.forEach { key ->
            if(!reservedKeys.contains(key)) {
                // Null Bundle values are skipped, so that key is not sent.
                val value = userProps[key]
                value?.let {
                    AnalyticsManager.setUserProperty(
                        keyName = key,
                        value = it
                    )
                }
            }
        }
    }
    fun <T : Any> setUserProperty(keyName: String, value: T) {
        when (value) {
            is List<*> -> {
                // Lists that can't be used as mutable lists are sent as an empty list.
                runCatching { value as MutableList<String> }
                    .getOrDefault(ArrayList())
                    .let { FlurryAgent.UserProperties.set(keyName, it) }
            }
            else -> {
                // Non-list values are sent as their toString text, so 3 becomes "3" and true
                // becomes "true".
                value.toString()
                    .let { FlurryAgent.UserProperties.set(keyName, it) }
            }
        }
    }

    fun buildSuperProperties(map: HashMap<String,String>): java.util.HashMap<String,String> {
        val hashMap = HashMap<String,String>()
        // Super properties go in first, so they fill the cap before any event key. With 8
        // registered, only 2 event keys are added; with 10 or more, none are. An event key equal
        // to a super property overwrites it while there is still room. Which event keys survive
        // depends on HashMap iteration order.
        hashMap.putAll(superProperties)
        for (mapEntry in map) {
            if (!reservedKeys.contains(mapEntry.key)) {
                // At most 10 properties are sent with an event.
                if(hashMap.size>=10){
                    break
                }
                hashMap[mapEntry.key] = mapEntry.value
            }
        }
        return hashMap
    }

}
