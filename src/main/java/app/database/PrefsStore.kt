/*
 * Wraps one private SharedPreferences file, named by fileName. All writes go through a single
 * editor created at construction, and reads come straight from the preferences. Each put calls
 * apply, which updates memory at once and writes to disk asynchronously. putObject stores Gson
 * JSON under the key.
 */
package app.database

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class PrefsStore(val fileName: String, context: Context, val gson: Gson) {

    companion object {
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    private val editor: SharedPreferences.Editor = prefs.edit()

    fun putInt(key: String, value: Int) {
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * A null value removes the key, as SharedPreferences.Editor defines it.
     */
    fun putString(key: String, value: String?) {
        editor.putString(key, value)
        editor.apply()
    }

    fun saveString(key: String, value: String) {
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * The parameter type is the value that gets serialized; to read it back, use getString and
     * then Gson with a matching class.
     */
    fun <T> putObject(type: T, key: String) {
        val jsonString = gson.toJson(type)
        saveString(key, jsonString)
    }

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getStringFallback(key: String, defaultString: String?): String? = prefs.getString(key, defaultString)

    fun getInt(key: String, defaultString: Int): Int = prefs.getInt(key, defaultString)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
    fun getString(key: String, defaultString: String?): String? = prefs.getString(key, defaultString)
}
