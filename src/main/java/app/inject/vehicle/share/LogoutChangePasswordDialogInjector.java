package app.inject.vehicle.share;

import app.inject.vehicle.PasswordResetRepository;

import dagger.MembersInjector;

public abstract class LogoutChangePasswordDialogInjector implements MembersInjector<LogoutChangePasswordDialog> {
    /**
     * Stores the password reset repository on the dialog; nothing here validates the argument.
     */
    public static void injectRepository(LogoutChangePasswordDialog logoutChangePasswordDialog,
                                          PasswordResetRepository passwordResetRepository) {
        logoutChangePasswordDialog.repository = passwordResetRepository;
    }
}
