package app.detail;

import com.ixlevio.detailpages.DetailPageActivity;

import app.provider.ActivityNavigator;

import n.b;

public final class DetailPageActivityMembersInjector implements b<DetailPageActivity> {
  /**
   * Despite the method name, this writes the ActivityNavigator into detailState.
   */
  public static void injectRepository(
      DetailPageActivity instance,
      ActivityNavigator detailState) {
    instance.detailState = detailState;
  }
}
