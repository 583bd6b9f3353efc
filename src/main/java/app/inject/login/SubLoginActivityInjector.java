package app.inject.login;

import com.ixlevio.user.login.SubLoginActivity;

import app.provider.ActivityNavigator;

import n.a;
import n.b;

public final class SubLoginActivityInjector implements b<SubLoginActivity> {

  /**
   * The navigator arrives as an a<ActivityNavigator> value and is stored in that form.
   */
  public static void injectProvider(SubLoginActivity subLoginActivity,
                                    a<ActivityNavigator> activityNavigator) {
    subLoginActivity.activityNavigator = activityNavigator;
  }
}
