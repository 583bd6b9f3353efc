/*
 * Dagger members injector that sets IconAdapter.iconFactory, which PROFILE-mode binding and
 * selection read.
 */
package app.icon.adapter;

import app.icon.model.IconFactory;

import dagger.MembersInjector;

public abstract class IconAdapterMembersInjector implements MembersInjector<IconAdapter> {
    public static void injectIconFactory(IconAdapter instance, IconFactory iconFactory) {
        instance.iconFactory = iconFactory;
    }
}
