/*
 * Dagger members injector for the mobile-number dialog: injectContext writes the context field
 * directly, and injectMembers passes the whole instance to the app component from
 * ComponentFactory.
 */
package app.cards.injection;

import android.content.Context;

import com.ixlevio.cards.dialog.ChangeMobileNumberDialog;

import dagger.MembersInjector;

public final class ChangeMobileNumberDialogInjector implements MembersInjector<ChangeMobileNumberDialog> {
  public static void injectContext(ChangeMobileNumberDialog instance, Context context) {
    instance.context = context;
  }

  @Override
  public void injectMembers(ChangeMobileNumberDialog instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
