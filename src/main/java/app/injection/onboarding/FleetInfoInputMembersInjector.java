/*
 * Single static setter that hands FleetInfoInputActivity its ActivityNavigator by direct field
 * assignment, after the platform has created the activity.
 */
package app.injection.onboarding;

import com.ixlevio.onboarding.activities.FleetInfoInputActivity;

import app.provider.ActivityNavigator;

public abstract class FleetInfoInputMembersInjector implements dagger.MembersInjector<FleetInfoInputActivity> {
  public static void injectActivityNavigator(FleetInfoInputActivity instance,
      ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
