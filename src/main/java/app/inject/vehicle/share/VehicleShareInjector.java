package app.inject.vehicle.share;

import app.inject.vehicle.PasswordResetRepository;

import n.b;

public final class VehicleShareInjector implements b<LogoutChangePasswordDialog> {
    /**
     * Stores the password reset repository on the dialog; nothing here validates the argument.
     */
    public static void injectVehicleGroup(LogoutChangePasswordDialog logoutChangePasswordDialog,
                                          PasswordResetRepository passwordResetRepository) {
        logoutChangePasswordDialog.passwordResetRepository = passwordResetRepository;
    }
}
