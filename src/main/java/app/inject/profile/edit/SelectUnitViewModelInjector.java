package app.inject.profile.edit;

import app.login.tracking.UserRepository;

import dagger.MembersInjector;

public abstract class SelectUnitViewModelInjector implements MembersInjector<SelectUnitViewModel> {


    /**
     * Assigns the repository field directly; a null argument is stored unchecked.
     */
    public static void injectProfileRepository(SelectUnitViewModel kycStatusViewModel,
                                               UserRepository userRepository) {
        kycStatusViewModel.userHttpApiService = userRepository;
    }


}
