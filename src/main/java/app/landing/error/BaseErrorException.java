package app.landing.error;

import app.error2.AppError;

/**
 * Only subclasses can create it, and it always passes an empty message to AppError.
 */
public class BaseErrorException extends AppError {
    protected BaseErrorException() {
        super("");
    }
}
