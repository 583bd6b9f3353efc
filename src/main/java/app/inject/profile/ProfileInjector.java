/*
 * Static helpers that fill a ProfileFragment's user repository, navigator, user session and shared
 * preferences by direct field assignment; none of them checks for null.
 */
package app.inject.profile;

import app.database.PrefsStore;
import app.provider.ActivityNavigator;
import app.util.UserSession;
import app.login.tracking.UserRepository;

import dagger.Lazy;
import dagger.MembersInjector;

public abstract class ProfileInjector implements MembersInjector<ProfileFragment> {
  public static void injectProfileRepository(ProfileFragment profileFragment,
                                             UserRepository userRepository) {
    profileFragment.userRepository = userRepository;
  }
  public static void injectActivityNavigator(ProfileFragment profileFragment, ActivityNavigator activityNavigator) {
    profileFragment.activityNavigator = activityNavigator;
  }

  public static void injectUserSession(ProfileFragment profileFragment, UserSession userSession) {
    // The UserSession is stored in the fragment's userUtil field.
    profileFragment.userUtil = userSession;
  }
  public  static void injectSharedPref(ProfileFragment profileFragment, Lazy<PrefsStore> prefsStore){
      // Only the Lazy wrapper is stored, so the PrefsStore is not obtained until the fragment
      // calls get().
      profileFragment.sharedPref = prefsStore;
  }
}
