/*
 * Fills a SupportFragmentController's repository and context, either through the static setters or
 * by handing the whole instance to the app component.
 */
package app.support.inject;

import android.content.Context;

import com.ixlevio.support.SupportFragmentController;

import support.request.SupportRepository;
import dagger.MembersInjector;

public final class SupportFragmentControllerInjector
    implements MembersInjector<SupportFragmentController> {

  /**
   * The repository is stored in the field named supportHttpApiService.
   */
  public static void injectSupportRepository(
          SupportFragmentController target, SupportRepository supportHttpApiService) {
    target.supportHttpApiService = supportHttpApiService;}

  public static void injectContext(SupportFragmentController target, Context context) {
    target.context = context;}

  @Override
  public void injectMembers(SupportFragmentController instance) {
    app.di3.ComponentFactory.getInstance().component().inject(instance);
  }
}
