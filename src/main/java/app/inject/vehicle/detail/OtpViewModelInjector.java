package app.inject.vehicle.detail;

import app.inject.vehicle.PasswordResetRepository;

import dagger.MembersInjector;

public abstract class OtpViewModelInjector implements MembersInjector<OtpViewModel> {
    /**
     * Stores the repository on the view model unchecked; the last call wins.
     */
    public static void injectRepository(OtpViewModel otpViewModel,
                                          PasswordResetRepository passwordResetRepository) {
        otpViewModel.repository = passwordResetRepository;
    }
}
