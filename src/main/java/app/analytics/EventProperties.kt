/*
 * Collects an event's properties in an Android Bundle through chainable put methods, then reads
 * them back as an object map or a string map. Null strings are stored as the unknown marker and
 * null ints as 0, so the maps rarely hold null.
 */
package app.analytics

import android.os.Bundle

class EventProperties() {
    val bundle = Bundle()

    /**
     * apply returns this same instance, so calls can be chained and each one changes the shared
     * bundle.
     */
    fun putString(key: String, value: String?) = apply {
        bundle.putString(key, value ?: MixPanelConstants.VALUE_UNKNOWN)
    }

    fun add(key: String, value: String?) = putString(key, value)

    fun getObjectMap(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        for (key in bundle.keySet()) {
            val value = bundle[key] ?: MixPanelConstants.VALUE_UNKNOWN
            map[key] = value
        }
        return map
    }

    fun getStringMap(): HashMap<String, String> {
        val map = HashMap<String, String>()

        for (key in bundle.keySet()) {
            // Lists are joined with the default ", " separator, so ["a","b"] becomes "a, b".
            // Doubles and other types fall to else and use toString.
            when (val value = bundle[key]) {
                null -> map[key] = MixPanelConstants.VALUE_UNKNOWN
                is String -> map[key] = value
                is Boolean -> map[key] = value.toString()
                is Long -> map[key] = value.toString()
                is Int -> map[key] = value.toString()
                is List<*> -> map[key] = value.joinToString()

                else -> map[key] = value.toString()
            }
        }
        return map
    }

    fun putInt(key: String, value: Int?) = apply {
        // A null Int is stored as 0, so a missing value reads the same as a real zero.
        bundle.putInt(key, value ?: 0)
    }

    fun putLong(key: String, value: Long) = apply {
        bundle.putLong(key, value)
    }

    fun putBoolean(key: String, value: Boolean) = apply {
        bundle.putBoolean(key, value)
    }

    fun putDouble(key: String, value: Double) = apply {
        bundle.putDouble(key, value)
    }

    /** Any value, stored by its type; other types and null are stored as text. */
    fun put(key: String, value: Any?) = apply {
        // Float, Short and other types not listed here fall to else and are stored as text; for
        // example, 1.5f becomes "1.5".
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Double -> putDouble(key, value)
            else -> putString(key, value?.toString())
        }
    }

    /**
     * getStringMap later reads this list back as one joined string.
     */
    fun putStringList(key: String, value: ArrayList<String>) = apply {
        bundle.putStringArrayList(key, value)
    }
}
