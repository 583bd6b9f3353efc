/*
 * Stores a timezone picked in the UI, flags whether it differs from the one saved in preferences,
 * and sends it to the server through the injected user repository on demand. The repository is
 * filled in by init. getTimezoneInfo returns null until setSelectedTimezone has run.
 */
package app.inject.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di3.ComponentFactory
import app.login.tracking.UserRepository
import app.prefs.PrefsManager
import com.ixlevio.taltazo.model.SuccessMessageResponse
import javax.inject.Inject

class TimezoneViewModel : ViewModel() {

    @Inject
    lateinit var userHttpApiService: UserRepository

    var selectedTimezone: String? = null
        private set
    val timezoneChanged = MutableLiveData(false)

    init {
        ComponentFactory.getInstance().component().inject(this)
    }

    fun setSelectedTimezone(timezone: String) {
        // Compared before storing, so picking the saved timezone again sets the flag back to
        // false.
        timezoneChanged.value = getUserTimezone() != timezone
        this.selectedTimezone = timezone
    }

    fun getUserTimezone(): String {
        return PrefsManager.getDefault().getString("USER_TIMEZONE", "")
    }

    /**
     * Sends the selected timezone to the server.
     */
    fun getTimezoneInfo(): LiveData<SuccessMessageResponse>? {
        val apiService = userHttpApiService
        return selectedTimezone?.let {
            apiService.setUserTimezone(it)
        }
    }
}
