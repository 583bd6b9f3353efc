/*
 * injectActivityNavigator writes the fragment's field as given and replaces any earlier value.
 * injectMembers fetches the graph through ComponentFactory.getInstance, so it needs
 * ComponentFactory.init to have run first.
 */
package app.driver.inject.view;

import app.provider.ActivityNavigator;
import dagger.MembersInjector;

public final class EditDriverFragmentInjector implements MembersInjector<EditDriverFragment> {

  /**
   * The navigator is stored in activityNavigator and replaces any earlier value.
   */
  public static void injectActivityNavigator(
          EditDriverFragment target, ActivityNavigator activityNavigator) {
    target.activityNavigator = activityNavigator;}

  @Override
  public void injectMembers(EditDriverFragment instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
