/*
 * Dagger injection helper that stores the given FormUploader in the RequestFormActivity's
 * formHttpApiService field.
 */
package app.requestform;

import com.ixlevio.requestform.RequestFormActivity;

import dagger.MembersInjector;

public abstract class RequestFormActivityMembersInjector implements MembersInjector<RequestFormActivity> {
  public static void injectFormUploader(
      RequestFormActivity instance,
      FormUploader formUploader) {
    instance.formHttpApiService = formUploader;
  }
}
