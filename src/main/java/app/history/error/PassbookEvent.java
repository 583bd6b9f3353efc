/*
 * AppError subclass for passbook actions that may also carry the PassbookController.PassbookType
 * its payload concerns. Only the three-argument constructor sets passbookEntry; the other two
 * leave it null, so getPassbookEntry can return null.
 */
package app.history.error;

import app.error2.AppError;

import com.ixlevio.vehicle1.passbook.PassbookController;

public class PassbookEvent extends AppError {
  public PassbookController.PassbookType passbookEntry;

  public PassbookEvent(String action) {
    super(action);
  }

  public PassbookEvent(String action, Object data) {
    super(action, data);
  }

  public PassbookEvent(String action, PassbookController.PassbookType passbookEntry, Object data) {
    super(action, data);
    this.passbookEntry = passbookEntry;
  }

  public PassbookController.PassbookType getPassbookEntry() {
    return passbookEntry;
  }
}
