/*
 * Linear search for the first key, in the map's iteration order, whose value equals the given one;
 * returns null when none matches.
 */
package app.util

class MapUtils {
    fun <K, V> findKeyByValue(map: Map<K, V>, value: V): K? {
        for (key in map.keys) {
            if (value == map[key]) return key
        }
        return null
    }

}
