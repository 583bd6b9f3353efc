/*
 * AppError subtype carrying an event message and an optional payload, posted over EventBus.
 */
package app.core.manager;

import app.error2.AppError;

public class AppEvent extends AppError
{

    public AppEvent(String message)
    {
        super(message);
    }

    public AppEvent(String message, Object payload)
    {
        super(message, payload);
    }
}
