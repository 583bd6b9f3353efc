/*
 * Stores an ActivityNavigator on an EnterOtpActivityLight through a static setter; being abstract,
 * the class itself is never instantiated.
 */
package app.login.tracking;

import app.provider.ActivityNavigator;
import com.ixlevio.user.data.EnterOtpActivityLight;
import dagger.MembersInjector;

public abstract class EnterOtpActivityInjector implements MembersInjector<EnterOtpActivityLight> {

  public static void injectActivityNavigator(
      EnterOtpActivityLight target, ActivityNavigator activityNavigator) {
    target.activityNavigator = activityNavigator;
  }

}
