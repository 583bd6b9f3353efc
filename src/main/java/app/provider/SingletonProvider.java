/*
 * Shares one factory instance, but each get() builds a fresh ActivityNavigator, so no two callers
 * receive the same navigator.
 */
package app.provider;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory<ActivityNavigator> {


    public static final SingletonProvider INSTANCE = new SingletonProvider();

    public static SingletonProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public ActivityNavigator get() {
        return new ActivityNavigator();
    }
}
