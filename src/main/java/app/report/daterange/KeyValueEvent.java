/*
 * AppError subtype whose key and value go straight to the superclass constructor.
 */
package app.report.daterange;

import app.error2.AppError;

public class KeyValueEvent extends AppError {
    public KeyValueEvent(String key, Object value) {
        super(key, value);
    }
}
