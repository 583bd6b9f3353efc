package app.inject.report;

import app.login.tracking.UserRepository;

import dagger.MembersInjector;

public abstract class TimezoneViewModelInjector implements MembersInjector<TimezoneViewModel> {
    /**
     * Assigns the UserRepository as passed; a null is not rejected.
     */
    public static void injectUserRepository(TimezoneViewModel timezoneViewModel, UserRepository userRepository) {
        timezoneViewModel.userHttpApiService = userRepository;
    }
}
