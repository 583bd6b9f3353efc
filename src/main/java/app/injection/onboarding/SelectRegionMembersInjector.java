/*
 * Injects SelectRegionActivity's navigator and a dagger.Lazy wrapper around UserRepository. The
 * Lazy defers creating the repository until the activity first calls get(), and later calls return
 * that same instance.
 */
package app.injection.onboarding;

import com.ixlevio.onboarding.activities.SelectRegionActivity;

import app.login.tracking.UserRepository;
import app.provider.ActivityNavigator;

public abstract class SelectRegionMembersInjector implements dagger.MembersInjector<SelectRegionActivity> {
  public static void injectNavigator(SelectRegionActivity instance, ActivityNavigator navigator) {
    instance.activityNavigator = navigator;
  }

  public static void injectUserApiProvider(SelectRegionActivity instance,
      dagger.Lazy<UserRepository> userApiProvider) {
    instance.userHttpApiService = userApiProvider;
  }
}
