/*
 * Captures HashMap<String, String> as a runtime type so that Gson can deserialize the saved
 * profile JSON into a string map.
 */
package app.analytics

import com.google.gson.reflect.TypeToken

import java.util.HashMap

internal class SavedProfileType : TypeToken<HashMap<String, String>>()
