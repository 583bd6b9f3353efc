/*
 * AppError subtype carrying a message tag and payload, posted on EventBus.
 */
package app.fuel.card;

import app.error2.AppError;

public class FuelEvent extends AppError {
    public FuelEvent(String message, Object payload) {
        super(message, payload);
    }
}
