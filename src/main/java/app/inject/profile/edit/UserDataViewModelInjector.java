package app.inject.profile.edit;

import app.login.tracking.UserRepository;

import dagger.MembersInjector;

public abstract class UserDataViewModelInjector implements MembersInjector<UserDataViewModel> {
  /**
   * Overwrites any earlier repository on the view model; no null check is made.
   */
  public static void injectProfileRepository(UserDataViewModel userDataViewModel,
                                             UserRepository userRepository) {
    userDataViewModel.userHttpApiService = userRepository;
  }
}
