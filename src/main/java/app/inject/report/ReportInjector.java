package app.inject.report;

import app.login.tracking.UserRepository;

import n.b;

public final class ReportInjector implements b<TimezoneViewModel> {
    /**
     * Assigns the UserRepository as passed; a null is not rejected.
     */
    public static void injectReportCore(TimezoneViewModel timezoneViewModel, UserRepository userRepository) {
        timezoneViewModel.userRepository = userRepository;
    }
}
