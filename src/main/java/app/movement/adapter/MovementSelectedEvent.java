/*
 * An AppError subtype that only forwards its title and value to the parent constructor.
 */
package app.movement.adapter;

import app.error2.AppError;

public class MovementSelectedEvent extends AppError {
    public MovementSelectedEvent(String title, Object value) {
        super(title, value);
    }
}
