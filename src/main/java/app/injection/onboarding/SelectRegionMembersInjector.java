package app.injection.onboarding;

import com.ixlevio.onboarding.activities.SelectRegionActivity;

import app.login.tracking.UserRepository;
import app.provider.ActivityNavigator;

/**
 * Sets the activity's navigator and userApiProvider fields directly; each call overwrites the
 * previous value.
 */
public final class SelectRegionMembersInjector implements dagger.MembersInjector<SelectRegionActivity> {
  public static void injectNavigator(SelectRegionActivity instance, ActivityNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectUserApiProvider(SelectRegionActivity instance,
      dagger.Lazy<UserRepository> userApiProvider) {
    instance.userApiProvider = userApiProvider;
  }
}
