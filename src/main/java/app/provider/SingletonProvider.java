package app.provider;

import n.c.c;

/**
 * Each get() builds a new ActivityNavigator; only the provider itself is shared.
 */
public final class SingletonProvider implements c<ActivityNavigator> {


    public static final SingletonProvider INSTANCE = new SingletonProvider();

    public static SingletonProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public ActivityNavigator get() {
        return new ActivityNavigator();
    }
}
