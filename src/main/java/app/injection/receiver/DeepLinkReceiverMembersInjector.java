/*
 * Gives DeepLinkReceiver its ActivityNavigator by plain field assignment, because the system, not
 * this code, constructs the receiver.
 */
package app.injection.receiver;

import com.ixlevio.notification.receivers.DeepLinkReceiver;

import app.provider.ActivityNavigator;

public abstract class DeepLinkReceiverMembersInjector implements dagger.MembersInjector<DeepLinkReceiver> {
  public static void injectActivityNavigator(DeepLinkReceiver instance,
      ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
