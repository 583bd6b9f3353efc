/*
 * Records events, global properties and a user profile through Amplify Analytics. Profile values
 * are kept as strings in a map that is loaded lazily from the JSON stored under "SAVED_PROFILE".
 * setProperty and updateUserProps change that map and then rebuild the Amplify UserProfile. Each
 * change also schedules a debounced write back to preferences. The @Synchronized methods lock on
 * the object, which is the same lock the save coroutine takes while serializing the map.
 */
package app.analytics

import android.content.res.Resources
import android.os.Build
import android.os.Bundle

import app.prefs.PrefsManager

import com.google.gson.Gson

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.amplifyframework.analytics.UserProfile

import org.json.JSONObject

internal object AwsAnalyticsService {

    /**
     * Lazy, so preferences are not read until the first use of the profile or username.
     */
    private val prefs by lazy {
        PrefsManager.getDefault()
    }
    /**
     * The pending debounced write, replaced on every save request.
     */
    private var saveJob: Job? = null
    /**
     * Mutated by putProperty and read by syncProfile and by the save coroutine.
     */
    val savedProfile: HashMap<String, String> by lazy {
        loadSavedProfile()
    }

    // ISO3 country of the system locale, falling back to the two-letter code and then "IN"
    private val countryCode: String by lazy {
        var code = ""
        val locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                Resources.getSystem().configuration.locale
            }
        // isO3Country throws when the locale has no three-letter code, so the two-letter country
        // is used instead; a blank result from either path becomes "IN".
        runCatching { locale.isO3Country }.onSuccess { isO3Country ->
            code = isO3Country
        }.onFailure {
            code = locale.country
        }
        if (code.isBlank()) "IN" else code
    }

    init {
        // Runs once, when the object is first accessed, before any event or profile call.
        com.amplifyframework.core.Amplify.Analytics.enable()
    }

    private fun syncProfile() {
        UserProfile.builder().run {
            // The primary and secondary keys become the profile name and email; all other keys go
            // into custom properties below.
            savedProfile[AnalyticsConstants.primaryProfileKey()]?.let { name(it) }
            savedProfile[AnalyticsConstants.secondaryProfileKey()]?.let { email(it) }
            location(UserProfile.Location.builder().run {
                country(countryCode)
                this
            }.build())
            customProperties(com.amplifyframework.analytics.AnalyticsProperties.builder().run {
                savedProfile.forEach { (key, value) ->
                    if (key != AnalyticsConstants.primaryProfileKey() &&
                        key != AnalyticsConstants.secondaryProfileKey()
                    ) {
                        add(key, value)
                    }
                }
                this
            }.build())
            // Without a stored username the profile is built but never sent.
            prefs.getString("username", null)?.let { username ->
                com.amplifyframework.core.Amplify.Analytics.identifyUser(username, build())
            }
        }
    }

    fun flush() {
        com.amplifyframework.core.Amplify.Analytics.flushEvents()
    }

    private fun loadSavedProfile(): HashMap<String, String> {
        val savedProfileString = prefs.getString("SAVED_PROFILE", "")
        // A missing or blank value gives an empty map, malformed JSON is caught by runCatching,
        // and a JSON null is replaced by an empty map.
        if (savedProfileString.isNullOrBlank()) {
            return hashMapOf()
        }
        return runCatching {
            val profileType = SavedProfileType()
            Gson().fromJson<HashMap<String, String>>(savedProfileString, profileType.type)
                ?: hashMapOf()
        }
            .getOrDefault(hashMapOf())
    }

    // Debounces writes of the profile to preferences
    private fun saveUserProfileInSharedPref() {
        // Cancelling the earlier job means a burst of updates produces one write; for example,
        // puts at 0 s, 1 s and 2 s give a single write at about 7 s holding the latest map.
        saveJob?.cancel(null)
        saveJob = CoroutineScope(Dispatchers.IO).launch {
            delay(5000)
            prefs.putString(
                "SAVED_PROFILE",
                // Under the lock the synchronized updates take, so none changes the map mid-write.
                synchronized(AwsAnalyticsService) { JSONObject(savedProfile as Map<*, *>).toString() }
            )
        }
    }

    /**
     * Holds the object lock across all property puts and the profile sync, so other synchronized
     * calls cannot interleave.
     */
    @Synchronized
    fun updateUserProps(userProps: HashMap<String, Any>) {
        putAllProperties(userProps)
        syncProfile()
    }

    fun <T : Any> putProperty(key: String, value: T) {
        // Lists are stored with joinToString's default separator, so listOf(1, 2) becomes "1, 2";
        // other values use toString.
        savedProfile[key] = if (value is List<*>) {
            value.joinToString()
        } else {
            value.toString()
        }
        saveUserProfileInSharedPref()
    }

    @Synchronized
    fun registerSuperProperties(superProps: Bundle) {
        with(
            com.amplifyframework.core.Amplify.Analytics
        ) {
            with(com.amplifyframework.analytics.AnalyticsProperties.builder()) {
                superProps.keySet().forEach { key ->
                    val value = superProps[key]
                    when {
                        value == null -> {
                        }

                        // Longs are sent as Double numbers and ArrayLists as joined text; every
                        // other non-null type, including Int and Boolean, is sent as its string,
                        // and null values are skipped.
                        value is Long -> {
                            add(key, value.toDouble())
                        }

                        value is ArrayList<*> -> {
                            add(key, value.joinToString())
                        }

                        else -> {
                            add(key, value.toString())
                        }
                    }
                }
                this
            }.run {
                // Registered global properties are attached to the events Amplify records
                // afterwards.
                registerGlobalProperties(build())
            }
        }
    }

    @Synchronized
    fun <T : Any> setProperty(key: String, value: T) {
        putProperty(key, value)
        syncProfile()
    }

    private fun putAllProperties(userProps: HashMap<String, Any>) {
        userProps.forEach { (key, value) ->
            putProperty(key, value)
        }
    }

    fun trackEvent(name: String, eventProps: Bundle?) {
        with(com.amplifyframework.analytics.AnalyticsEvent.builder()) {
            name(name)
            eventProps?.let { props ->
                props.keySet().forEach { key ->
                    val value = props[key]
                    // Converts values with the same rules as registerSuperProperties.
                    when {
                        value == null -> {
                        }

                        value is Long -> {
                            addProperty(key, value.toDouble())
                        }

                        value is ArrayList<*> -> {
                            addProperty(key, value.joinToString())
                        }

                        else -> {
                            addProperty(key, value.toString())
                        }
                    }
                }
            }
            com.amplifyframework.core.Amplify.Analytics.recordEvent(build())
        }
    }
}
