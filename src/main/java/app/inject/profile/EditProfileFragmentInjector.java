package app.inject.profile;

import com.ixlevio.user.profile.EditProfileFragment;

import app.login.tracking.UserRepository;

import n.b;

public final class EditProfileFragmentInjector implements b<EditProfileFragment> {


  /**
   * Stores the UserRepository instance directly, with no null check; later calls overwrite it.
   */
  public static void injectProfileRepository(EditProfileFragment editProfileFragment,
                                             UserRepository userRepository) {
    editProfileFragment.userRepository = userRepository;
  }

}
