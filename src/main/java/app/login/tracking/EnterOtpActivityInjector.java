package app.login.tracking;

import app.provider.ActivityNavigator;
import com.ixlevio.user.data.EnterOtpActivityLight;
import dagger.MembersInjector;

public abstract class EnterOtpActivityInjector implements MembersInjector<EnterOtpActivityLight> {

  /**
   * The navigator is stored in componentInjector and replaces any earlier value.
   */
  public static void injectPreferences(
      EnterOtpActivityLight target, ActivityNavigator componentInjector) {
    target.componentInjector = componentInjector;
  }

}
