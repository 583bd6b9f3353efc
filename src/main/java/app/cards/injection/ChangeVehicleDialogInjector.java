package app.cards.injection;

import com.ixlevio.cards.dialog.ChangeVehicleDialog;

import dagger.MembersInjector;

public final class ChangeVehicleDialogInjector implements MembersInjector<ChangeVehicleDialog> {
  /**
   * The card id is stored in itemId as given; a null id is kept as null.
   */
  public static void injectCardId(ChangeVehicleDialog instance, Long cardId){
    instance.itemId = cardId;
  }

  @Override
  public void injectMembers(ChangeVehicleDialog instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
