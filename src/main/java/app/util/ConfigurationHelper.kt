package app.util

import android.content.Context
import android.content.res.Configuration
import app.prefs.PrefsManager
import java.util.Locale

/**
 * The app's language: kept in the non-deleting prefs and put into every activity's configuration.
 */
object ConfigurationHelper {

    private const val KEY_LANGUAGE = "app_language"
    private const val DEFAULT_LANGUAGE = "en"

    @JvmStatic
    fun getLanguage(context: Context?): String =
        PrefsManager.getNonDeleting()?.getString(KEY_LANGUAGE, DEFAULT_LANGUAGE) ?: DEFAULT_LANGUAGE

    /**
     * Stores the language the user picked; the onboarding redirect reads "language_selected" to
     * skip the language step from then on.
     */
    @JvmStatic
    fun setLanguage(context: Context?, language: String?) {
        val prefs = PrefsManager.getNonDeleting() ?: return
        prefs.putString(KEY_LANGUAGE, if (language.isNullOrEmpty()) DEFAULT_LANGUAGE else language)
        prefs.putBoolean("language_selected", true)
        Locale.setDefault(Locale(getLanguage(context)))
    }

    /**
     * Stores the language and returns a context whose resources speak it.
     */
    @JvmStatic
    fun updateLanguage(context: Context?, language: String?): Context {
        setLanguage(context, language)
        val base = context ?: com.ixlevio.common.application.LocoApplication.getContext()
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(Locale(getLanguage(base)))
        return base.createConfigurationContext(configuration)
    }

    /** Puts the stored language into an activity's override configuration. */
    @JvmStatic
    fun applyConfiguration(context: Context, overrideConfiguration: Configuration?) {
        overrideConfiguration?.setLocale(Locale(getLanguage(context)))
    }
}
