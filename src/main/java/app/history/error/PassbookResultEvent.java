/*
 * AppError subclass pairing an action string with a result payload object.
 */
package app.history.error;

import app.error2.AppError;

public class PassbookResultEvent extends AppError {
  public PassbookResultEvent(String action, Object data) {
    super(action, data);
  }
}
