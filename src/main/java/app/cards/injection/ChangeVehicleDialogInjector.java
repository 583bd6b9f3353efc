package app.cards.injection;

import com.ixlevio.cards.dialog.ChangeVehicleDialog;

import dagger.MembersInjector;

public final class ChangeVehicleDialogInjector implements MembersInjector<ChangeVehicleDialog> {
  /**
   * The vehicle id is stored in itemId as given; a null id is kept as null.
   */
  public static void injectVehicleId(ChangeVehicleDialog instance, Long vehicleId){
    instance.itemId = vehicleId;
  }

  @Override
  public void injectMembers(ChangeVehicleDialog instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
