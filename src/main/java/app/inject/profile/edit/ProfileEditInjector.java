package app.inject.profile.edit;

import app.login.tracking.UserRepository;

import n.b;

public final class ProfileEditInjector implements b<KycStatusViewModel> {


    /**
     * Assigns the repository field directly; a null argument is stored unchecked.
     */
    public static void injectProfileRepository(KycStatusViewModel kycStatusViewModel,
                                               UserRepository userRepository) {
        kycStatusViewModel.userRepository = userRepository;
    }


}
