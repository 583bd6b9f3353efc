package app.login.tracking;

import app.provider.ActivityNavigator;
import com.ixlevio.user.data.EnterOtpActivityLight;
import n.b;

public final class EnterOtpActivityInjector implements b<EnterOtpActivityLight> {

  /**
   * The navigator is stored in componentInjector and replaces any earlier value.
   */
  public static void injectPreferences(
      EnterOtpActivityLight target, ActivityNavigator componentInjector) {
    target.componentInjector = componentInjector;
  }

}
