package app.inject.vehicle.detail;

import app.inject.vehicle.PasswordResetRepository;

import dagger.MembersInjector;

public abstract class SetNewPasswordViewModelInjector implements MembersInjector<SetNewPasswordViewModel> {
    /**
     * Writes the given repository into the view model; later calls replace it.
     */
    public static void injectRepository(SetNewPasswordViewModel setNewPasswordViewModel,
                                          PasswordResetRepository passwordResetRepository) {
        setNewPasswordViewModel.repository = passwordResetRepository;
    }
}
