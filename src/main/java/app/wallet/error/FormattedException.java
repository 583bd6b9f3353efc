/*
 * Passes a message, and optionally a cause of any object type, unchanged to AppError.
 */
package app.wallet.error;

import app.error2.AppError;

public class FormattedException extends AppError {
    public FormattedException(String message) {
        super(message);
    }

    public FormattedException(String message, Object cause) {
        super(message, cause);
    }
}
