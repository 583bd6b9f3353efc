package app.inject.vehicle.detail;

import app.inject.vehicle.PasswordResetRepository;

import dagger.MembersInjector;

public abstract class ChangePasswordViewModelInjector implements MembersInjector<ChangePasswordViewModel> {
    /**
     * Assigns the repository directly to the view model; a null argument is not rejected.
     */
    public static void injectRepository(ChangePasswordViewModel changePasswordViewModel,
                                          PasswordResetRepository passwordResetRepository) {
        changePasswordViewModel.repository = passwordResetRepository;
    }
}
