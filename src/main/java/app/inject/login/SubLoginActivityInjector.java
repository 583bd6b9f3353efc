/*
 * Gives a SubLoginActivity a Dagger Lazy of its activity navigator, so the navigator is only
 * obtained when the activity first calls get().
 */
package app.inject.login;

import com.ixlevio.user.login.SubLoginActivity;

import app.provider.ActivityNavigator;

import dagger.Lazy;
import dagger.MembersInjector;

public abstract class SubLoginActivityInjector implements MembersInjector<SubLoginActivity> {

  public static void injectProvider(SubLoginActivity subLoginActivity,
                                    Lazy<ActivityNavigator> activityNavigator) {
    subLoginActivity.activityNavigator = activityNavigator;
  }
}
