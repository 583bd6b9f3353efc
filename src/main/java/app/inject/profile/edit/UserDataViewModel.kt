/*
 * Passes the timezone and user data LiveData straight through from the injected UserRepository.
 * Injection runs in init, so the repository is already set before either fetch method can be
 * called.
 */
package app.inject.profile.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core.Outcome
import app.di3.ComponentFactory
import app.login.tracking.UserRepository
import com.ixlevio.user.data.model.TimezoneModel
import com.ixlevio.user.data.model.UserDataResponse
import javax.inject.Inject

class UserDataViewModel : ViewModel() {
    @Inject
    lateinit var userHttpApiService: UserRepository

    init {
        ComponentFactory.getInstance().injector.inject(this)
    }

    fun fetchTimezone(): LiveData<TimezoneModel> {
        return userHttpApiService.getTimezone()
    }

    /**
     * Each call returns whatever LiveData the repository hands back; nothing is cached here.
     */
    fun fetchUserData(): LiveData<Outcome<UserDataResponse>> {
        return userHttpApiService.getUserData()
    }
}
