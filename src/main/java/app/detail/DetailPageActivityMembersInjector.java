package app.detail;

import com.ixlevio.detailpages.DetailPageActivity;

import app.provider.ActivityNavigator;

import dagger.MembersInjector;

public abstract class DetailPageActivityMembersInjector implements MembersInjector<DetailPageActivity> {
  /**
   * Despite the method name, this writes the ActivityNavigator into detailState.
   */
  public static void injectRepository(
      DetailPageActivity instance,
      ActivityNavigator navigator) {
    instance.detailState = navigator;
  }
}
