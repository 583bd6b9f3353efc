package app.inject.vehicle.detail;

import app.inject.vehicle.PasswordResetRepository;

import dagger.MembersInjector;

public abstract class ResetPasswordViewModelInjector implements MembersInjector<ResetPasswordViewModel> {
    /**
     * Writes the given repository into the view model; later calls replace it.
     */
    public static void injectRepository(ResetPasswordViewModel resetPasswordViewModel,
                                          PasswordResetRepository passwordResetRepository) {
        resetPasswordViewModel.repository = passwordResetRepository;
    }
}
