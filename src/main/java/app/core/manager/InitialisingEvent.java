/*
 * Error subclass used as a named initialisation event carrying a message and payload object.
 */
package app.core.manager;

import app.error2.AppError;

public class InitialisingEvent extends AppError {

  public InitialisingEvent(final String message, final Object object) {
    super(message, object);
  }
}
