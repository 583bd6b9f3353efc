/*
 * AppError subclass used to post ETA outcomes as an action string with a payload.
 */
package app.eta;

import app.error2.AppError;

public class EtaEvent extends AppError {

  public EtaEvent(String action, Object error) {
    super(action, error);
  }
}
