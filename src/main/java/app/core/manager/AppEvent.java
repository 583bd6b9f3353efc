package app.core.manager;

import app.error2.AppError;

/**
 * Event with a message string and an optional payload object.
 */
public class AppEvent extends AppError
{

    public AppEvent(String s)
    {
        super(s);
    }

    public AppEvent(String s, Object obj)
    {
        super(s, obj);
    }
}
