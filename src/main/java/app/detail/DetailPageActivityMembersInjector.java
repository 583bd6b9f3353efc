/*
 * Dagger members-injection helper whose one static method writes the supplied ActivityNavigator
 * into a DetailPageActivity's navigator field.
 */
package app.detail;

import com.ixlevio.detailpages.DetailPageActivity;

import app.provider.ActivityNavigator;

import dagger.MembersInjector;

public abstract class DetailPageActivityMembersInjector implements MembersInjector<DetailPageActivity> {
  public static void injectNavigator(
      DetailPageActivity instance,
      ActivityNavigator navigator) {
    instance.navigator = navigator;
  }
}
