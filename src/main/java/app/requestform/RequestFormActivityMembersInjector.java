package app.requestform;

import com.ixlevio.requestform.RequestFormActivity;

import n.b;

public final class RequestFormActivityMembersInjector implements b<RequestFormActivity> {
  /**
   * Writes the FormUploader straight into formHttpApiService, with no null check.
   */
  public static void injectPresenter(
      RequestFormActivity instance,
      FormUploader presenter) {
    instance.formHttpApiService = presenter;
  }
}
