/*
 * An AppError that passes its message and payload straight to the parent.
 */
package app.report.input;

import app.error2.AppError;

public class DataHolder extends AppError {
    public DataHolder(String message, Object payload) {
        super(message, payload);
    }
}
