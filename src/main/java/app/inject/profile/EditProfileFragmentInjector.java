/*
 * Single static helper that places a UserRepository into an EditProfileFragment's
 * userHttpApiService field, overwriting whatever it held.
 */
package app.inject.profile;

import com.ixlevio.user.profile.EditProfileFragment;

import app.login.tracking.UserRepository;

import dagger.MembersInjector;

public abstract class EditProfileFragmentInjector implements MembersInjector<EditProfileFragment> {


  public static void injectProfileRepository(EditProfileFragment editProfileFragment,
                                             UserRepository userRepository) {
    editProfileFragment.userHttpApiService = userRepository;
  }

}
