/*
 * AppError subtype whose only constructor requires both message and payload.
 */
package app.core.manager;

import app.error2.AppError;

public class AppPayloadEvent extends AppError
{

    public AppPayloadEvent(String message, Object payload)
    {
        super(message, payload);
    }
}
