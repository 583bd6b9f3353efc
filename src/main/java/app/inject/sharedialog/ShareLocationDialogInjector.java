/*
 * Static helpers that give a ShareLocationDialog its fleet repository and activity navigator.
 */
package app.inject.sharedialog;

import com.ixlevio.vehicle1.sharelocation.ShareLocationDialog;

import app.provider.ActivityNavigator;
import app.fleet.repository.FleetRepository;

import dagger.MembersInjector;

public abstract class ShareLocationDialogInjector implements MembersInjector<ShareLocationDialog> {

  public static void injectRepository(ShareLocationDialog shareLocationDialog,
                                      FleetRepository fleetRepository) {
    // The FleetRepository goes into the dialog's shareLinkController field.
    shareLocationDialog.shareLinkController = fleetRepository;
  }

  public static void injectNavigator(ShareLocationDialog shareLocationDialog,
                                     ActivityNavigator activityNavigator) {
    // The ActivityNavigator goes into the dialog's shareHelper field.
    shareLocationDialog.shareHelper = activityNavigator;
  }
}
